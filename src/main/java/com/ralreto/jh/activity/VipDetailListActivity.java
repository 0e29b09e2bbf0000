/*
 * Shows a list of VIP packages, lets the user pick one, and starts a purchase or a free trial.
 * onCreate reads the "type" extra and asks the presenter for the list. displayVipList fills the
 * RecyclerView, stores the trial counts and preselects the first package's id and price. goodsId
 * carries the current choice from the item-click handler to btn_publish, where "0" means nothing
 * is chosen. The popup built by dialog3 records a payment choice in pay_type, and gotoPay either
 * passes it to the presenter or opens PromptPaymentActivity. A posted WxPayEventType closes the
 * screen.
 */
package com.ralreto.jh.activity;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralreto.jh.R;
import com.ralreto.jh.adapter.VipListAdapter;
import com.ralreto.jh.bean.VipDetailsListBean;
import com.ralreto.jh.eventtype.WxPayEventType;
import com.ralreto.jh.presenter.VipDetailsListPresenter;
import com.ralreto.jh.utils.ConnectServiceUtils;
import com.ralreto.jh.utils.ToastUtils;
import com.jude.beam.bijection.RequiresPresenter;
import com.jude.beam.expansion.BeamBaseActivity;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import zhangphil.iosdialog.widget.AlertDialogOne;

/**
 * Beam creates a VipDetailsListPresenter for this activity, and getPresenter() returns it. Every
 * network action here (list, buy, trial, pay info) goes through that presenter.
 */
@RequiresPresenter(VipDetailsListPresenter.class)
public class VipDetailListActivity extends BeamBaseActivity<VipDetailsListPresenter> implements View.OnClickListener {

    private static final String TAG = "VipDetailListActivity";
    @BindView(R.id.tv_head_title)
    TextView tvHeadTitle;
    @BindView(R.id.head_finish)
    TextView headFinish;
    @BindView(R.id.sold)
    ImageView sold;
    @BindView(R.id.share)
    ImageView share;
    @BindView(R.id.detele)
    ImageView detele;
    @BindView(R.id.history)
    ImageView history;
    @BindView(R.id.image_return_left)
    ImageView imageReturnLeft;
    @BindView(R.id.lv_head_return)
    LinearLayout lvHeadReturn;
    @BindView(R.id.tv_notice)
    TextView tvNotice;
    @BindView(R.id.iv_help)
    ImageView ivHelp;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.rl_vip_list)
    LinearLayout rlVipList;
    @BindView(R.id.radioButton2)
    RadioButton radioButton2;
    @BindView(R.id.iv_btn2)
    ImageView ivBtn2;
    @BindView(R.id.ll_zhifubao)
    LinearLayout llZhifubao;
    @BindView(R.id.view)
    View view;
    @BindView(R.id.radioButton3)
    RadioButton radioButton3;
    @BindView(R.id.iv_btn3)
    ImageView ivBtn3;
    @BindView(R.id.ll_weixin)
    LinearLayout llWeixin;
    @BindView(R.id.tv_price1)
    TextView tvPrice1;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.contact_service)
    TextView contactService;
    @BindView(R.id.btn_publish)
    TextView btnPublish;
    @BindView(R.id.ll_btns)
    LinearLayout llBtns;
    @BindView(R.id.tv_price_small)
    TextView tvPriceSmall;
    @BindView(R.id.rl_container)
    RelativeLayout rlContainer;
    @BindView(R.id.tv_memo)
    TextView tvMemo;
    @BindView(R.id.tv_desc)
    TextView tvDesc;
    @BindView(R.id.rl_container1)
    RelativeLayout rlContainer1;
    @BindView(R.id.tv_price_small1)
    TextView tvPriceSmall1;

    /**
     * This is the same list object the adapter is built with. The click handler flips isSelected
     * on these entries directly and then only calls notifyDataSetChanged, so both must keep
     * sharing one instance.
     */
    private List<VipDetailsListBean.DataBean.VipListBean> dataList;
    /**
     * 0 until a popup row is tapped. It becomes 1 after ll_weixin, 2 after ll_zhifubao and 3 after
     * ll_wangyin, and only onClick sets it.
     */
    private int pay_type;
    String type = "";
    private Button btn_goto_pay;
    private LinearLayout ll_zhifubao;
    private ImageView iv_btn1;
    private ImageView iv_btn2;
    private LinearLayout ll_weixin;
    private ImageView iv_btn3;
    private LinearLayout ll_wangyin;
    private ImageView iv_btn_cancle;

    PopupWindow pop;
    View viewpop;
    private VipListAdapter vipListAdapter;
    /**
     * Id of the chosen package. The value "0" means none is chosen, and btn_publish refuses to buy
     * while it holds that value.
     */
    private String goodsId = "0";
    int count = 0;
    /**
     * Remaining trial uses, copied in by displayVipList. countSecondary guards rl_container1 and
     * countAppraisal guards rl_container.
     */
    int countSecondary = 0;
    int countAppraisal = 0;

    /**
     * Price minus reduction for the chosen package, truncated to a whole number by the int casts.
     */
    private int orderPrice;

    @Override
    protected void onCreate(Bundle savedInstanceState ) {
        super.onCreate( savedInstanceState );
        setContentView( R.layout.activity_vip_details_list );
        type = getIntent().getStringExtra( "type" );
        // Binding has to happen before initHead and initView, because both use the bound views.
        ButterKnife.bind( this );
        initHead();
        initView();
        // Registered here and unregistered in onDestroy, so the subscription lasts exactly as long
        // as the activity.
        EventBus.getDefault().register(this);
        getPresenter().getVipDetailList( type );
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Called on the main thread whenever a WxPayEventType is posted while this activity is
     * registered. It only closes the screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(WxPayEventType event) {
        finish();
    }

    private void initView() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager( this, 2, GridLayoutManager.VERTICAL, false ) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };

        // Tells RecyclerView that adapter changes do not change its own size, which saves a
        // relayout on each update.
        recyclerView.setHasFixedSize( true );
        // Lays rows out in a single column. Because canScrollVertically returns false, the
        // RecyclerView never scrolls its rows on its own.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager( this ) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        recyclerView.setLayoutManager( linearLayoutManager );

    }

    private void initHead() {
        tvHeadTitle.setText( "购买服务" );
        imageReturnLeft.setImageResource(R.drawable.return_left);
    }

    /**
     * Receives clicks from the five views that the generated binding class wires up.
     */
    @OnClick({R.id.btn_publish, R.id.image_return_left, R.id.rl_container, R.id.contact_service, R.id.rl_container1})
    public void onViewClicked(View view ) {
        switch ( view.getId() ) {
            case R.id.btn_publish:
                // Reached when nothing is chosen: either before displayVipList has run, or after
                // the user deselected the current row.
                if ( "0".equals( goodsId ) ) {
                    ToastUtils.showShort( this, "请选择购买月卡或年卡" );
                    return;
                }
                getPresenter().upUserBuyVip( goodsId );
                break;
            case R.id.contact_service:
                new ConnectServiceUtils( new ConnectServiceUtils.OnChatConnectListener() {
                    @Override
                    public void onSuccess( Intent intent ) {
                    }
                } ).getServiceInfo( this, "您好！购买鉴定,二手价服务" );
                break;
            case R.id.image_return_left:
                finish();
                break;
            case R.id.rl_container:
                // rl_container runs trial code "2", and its count is shown in tvPriceSmall. With
                // no uses left, only a notice dialog appears, and its button simply closes it.
                if ( countAppraisal > 0 ) {
                    getPresenter().clickTrial( "2" );//鉴定
                } else {
                    new AlertDialogOne( this ).builder()
                            .setTitle( "提示" )
                            .setMsg( "试用次数已经用完" )
                            .setNegativeButton( "确认", new View.OnClickListener() {
                                @Override
                                public void onClick( View view ) {
                                }
                            } ).show();
                }
                break;
            case R.id.rl_container1:
                // Same rule for rl_container1, using trial code "1" and countSecondary, which is
                // shown in tvPriceSmall1.
                if ( countSecondary > 0 ) {
                    getPresenter().clickTrial( "1" );
                } else {
                    new AlertDialogOne( this ).builder()
                            .setTitle( "须知" )
                            .setMsg( "试用次数已经用完" )
                            .setNegativeButton( "确认", new View.OnClickListener() {
                                @Override
                                public void onClick( View view ) {
                                }
                            } ).show();
                }
                break;

        }
    }

    /**
     * Replaces the list and counts and builds a new adapter on every call. The list must hold at
     * least one entry, since index 0 is read for the default choice; an empty list throws
     * IndexOutOfBoundsException.
     */
    public void displayVipList(List<VipDetailsListBean.DataBean.VipListBean> data, int count, int countSecondary, int countAppraisal) {
        dataList = data;

        this.count = count;
        this.countAppraisal = countAppraisal;
        this.countSecondary = countSecondary;
        tvPriceSmall.setText( "立即试用(" + countAppraisal + ")" );
        tvPriceSmall1.setText( "立即试用(" + this.countSecondary + ")" );
        vipListAdapter = new VipListAdapter( R.layout.item_vip_list, dataList );
        recyclerView.setAdapter( vipListAdapter );
        //默认使用第一项的价格
        orderPrice = (int) (dataList.get( 0 ).getPrice() - dataList.get( 0 ).getReducePrice());
        // Preselects the first package's id so btn_publish works without a tap. That entry's
        // isSelected flag is not set here, so a first tap on row 0 selects it rather than clearing
        // it.
        goodsId = dataList.get( 0 ).getVipDetailId();
        tvPrice.setText( orderPrice + "元" );
        vipListAdapter.setOnItemClickListener( new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position ) {
                // Single-choice toggle: the tapped row flips and every other row is cleared.
                // Tapping the selected row again shows "0元" and resets goodsId to "0". For
                // example, with A selected, tapping B selects B, clears A and puts B's id in
                // goodsId.
                for (int i = 0; i < dataList.size(); i++ ) {
                    VipDetailsListBean.DataBean.VipListBean data = dataList.get( i );
                    if ( i == position ) {
                        if ( data.isSelected() ) {
                            data.setSelected( false );
                            tvPrice.setText( "0元" );
                            goodsId = "0";
                        } else {
                            data.setSelected( true );
                            orderPrice = (int) (data.getPrice() - data.getReducePrice());
                            tvPrice.setText( orderPrice + "元" );
                            goodsId = data.getVipDetailId();
                        }
                    } else {
                        data.setSelected( false );
                    }
                }
                // Redraws all rows, because up to two selection flags may have changed.
                vipListAdapter.notifyDataSetChanged();
            }
        } );
    }

    /**
     * Builds a new full-screen popup on each call and reassigns the popup view fields. onClick
     * therefore always acts on the most recently shown popup.
     */
    public void dialog3() {
        viewpop = getLayoutInflater().inflate( R.layout.dialog_pay_type, null );
        pop = new PopupWindow( viewpop, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT );
        pop.setAnimationStyle( 1 );
        pop.setOutsideTouchable( true );
        // A background drawable combined with setOutsideTouchable lets a touch outside the content
        // dismiss the popup.
        pop.setBackgroundDrawable( new BitmapDrawable() );
        ll_zhifubao = (LinearLayout) viewpop.findViewById( R.id.ll_zhifubao );
        ll_weixin = (LinearLayout) viewpop.findViewById( R.id.ll_weixin );
        ll_wangyin = (LinearLayout) viewpop.findViewById( R.id.ll_wangyin );
        iv_btn_cancle = (ImageView) viewpop.findViewById( R.id.iv_btn_cancle );
        btn_goto_pay = (Button) viewpop.findViewById( R.id.btn_goto_pay );
        iv_btn1 = (ImageView) viewpop.findViewById( R.id.iv_btn1 );
        iv_btn2 = (ImageView) viewpop.findViewById( R.id.iv_btn2 );
        iv_btn3 = (ImageView) viewpop.findViewById( R.id.iv_btn3 );

        // Every clickable row and button in the popup reports to this activity's onClick.
        ll_zhifubao.setOnClickListener( this );
        ll_weixin.setOnClickListener( this );
        ll_wangyin.setOnClickListener( this );
        btn_goto_pay.setOnClickListener( this );
        iv_btn_cancle.setOnClickListener( this );

        pop.showAtLocation( viewpop, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0 );
        // The row is hidden after the popup is shown, so the ll_wangyin choice (pay_type 3) cannot
        // be tapped from here.
        ll_wangyin.setVisibility( View.GONE );
    }

    @Override
    public void onClick(View view ) {
        switch ( view.getId() ) {

            case R.id.ll_weixin:
                pay_type = 1;
                setImageChecked( iv_btn1, false );
                setImageChecked( iv_btn2, false );
                setImageChecked( iv_btn3, true );
                break;

            case R.id.ll_zhifubao:
                pay_type = 2;
                setImageChecked( iv_btn1, false );
                setImageChecked( iv_btn2, true );
                setImageChecked( iv_btn3, false );
                break;

            case R.id.ll_wangyin:
                pay_type = 3;
                setImageChecked( iv_btn1, true );
                setImageChecked( iv_btn2, false );
                setImageChecked( iv_btn3, false );
                break;

            case R.id.btn_goto_pay:
                pop.dismiss();
                // Confirming with no payment type chosen closes the screen instead of paying.
                // Nothing here resets pay_type, so a choice made in an earlier popup still counts.
                if ( pay_type == 0 ) {
                    finish();
                } else {
                    gotoPay();
                }
                break;

            case R.id.iv_btn_cancle:
                pop.dismiss();

                break;
            default:
                break;

        }
    }

    /**
     * Type 3 leads to PromptPaymentActivity. Types 1 and 2 are passed to the presenter's
     * getPaysInfo.
     */
    private void gotoPay() {
        Log.e(TAG, "gotoPay: 去支付" );
        if (pay_type == 3) {
            gotoPromptPay();
        }else {
            getPresenter().getPaysInfo( pay_type );
        }
    }

    /**
     * Reads orderId from the presenter at the moment of the call and sends it along with fixed
     * extras. Finishing afterwards means Back does not return to this screen.
     */
    private void gotoPromptPay() {
        Intent intentPayPromptPayment = new Intent(this, PromptPaymentActivity.class);
        intentPayPromptPayment.putExtra("trading", 1);
        intentPayPromptPayment.putExtra("style", 1);
        intentPayPromptPayment.putExtra("orderId", getPresenter().orderId);
        intentPayPromptPayment.putExtra("type", "sure");
        startActivity(intentPayPromptPayment);
        finish();
    }

    /**
     * Switches an indicator between the yuan_click and yuan_disclick drawables.
     */
    private void setImageChecked(ImageView iv_btn, boolean checked ) {
        if ( checked ) {
            iv_btn.setImageResource( R.drawable.yuan_click );
        } else {
            iv_btn.setImageResource( R.drawable.yuan_disclick );
        }
    }
}
