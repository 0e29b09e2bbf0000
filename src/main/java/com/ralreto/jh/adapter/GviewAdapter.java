/*
 * Shows one avatar per user id in strarray. Each bind of a grid cell sends a user/getUserInfo
 * request for that id. When the reply arrives, parseUserInfo puts the user's avatar into the
 * cell's ImageView, or the default avatar if the user has none. A failed request leaves the image
 * as it was.
 */
package com.ralreto.jh.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.ralreto.jh.R;
import com.ralreto.jh.utils.ImageLoaderUtil;
import com.ralreto.jh.utils.NetUtils2;

import org.json.JSONException;
import org.json.JSONObject;

public class GviewAdapter extends BaseAdapter {

    private Context context;
    private String[] strarray;

    private static final String TAG = "GviewAdapter";

    public GviewAdapter(Context context, String[] strarray) {
        this.strarray = strarray;
        this.context = context;
    }

    @Override
    public int getCount() {
        return strarray.length;
    }

    @Override
    public String getItem(int position) {
        return strarray[position];
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_gview, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }

        holder = (ViewHolder) convertView.getTag();


        // A request is sent on every bind, including when a recycled cell is bound again.
        getuserInfo(strarray[position],holder.gview_image);


        return convertView;
    }

    private void getuserInfo(String userId, final ImageView headComment) {
        String[] keys = new String[]{"userId"};
        String[] values = new String[]{userId};
        // Keys, values and the listener are all set on the instance before getHttp sends the
        // request.
        final NetUtils2 instance = NetUtils2.getInstance();
        instance.setKeys(keys);
        instance.setValues(values);
        instance.setOnNetListener(new NetUtils2.OnNetListener() {
            @Override
            public void onNetSuccess(String json) {
                // The ImageView is captured here, so the response sets the image on whichever view
                // was bound when the request was sent.
                parseUserInfo(json,headComment);
            }

            @Override
            public void onNetFailure(Exception exception) {
            }
        });
        instance.getHttp(context, "user/getUserInfo?");
    }

    private void parseUserInfo(String json, ImageView view) {
        try {
            String oriUrl;
            JSONObject jsonObject = new JSONObject(json);
            JSONObject data = jsonObject.getJSONObject("data");
            // JSONObject.isNull is true both when there is no avatar key and when its value is
            // JSON null, and both cases lead to the default image.
            if (data.isNull("avatar")) {
                oriUrl="";
            } else {
                JSONObject avatar = data.getJSONObject("avatar");
                oriUrl = avatar.getString("oriUrl");
            }
            // An empty or missing URL shows the default avatar resource instead of sending an
            // empty URL to the loader.
            if(TextUtils.isEmpty(oriUrl)){
                view.setImageResource(R.drawable.em_default_avatar);
            }else {
                ImageLoaderUtil.getInstance().displayUserHeadPic(oriUrl, view);
            }

        } catch (JSONException e) {
            // A response with no data object, or with an avatar that has no oriUrl, ends up here,
            // and the image is left unchanged.
            e.printStackTrace();
        }
    }

    private class ViewHolder {
        ImageView gview_image;

        public ViewHolder(View view) {
            this.gview_image = (ImageView) view.findViewById(R.id.gview_image);


        }
    }
}
