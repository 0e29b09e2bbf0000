// Plain stand-in for the app's customised Hyphenate user profile screen, written from its callers.
// Started with the extra "username" (a user id) and optionally the int flags "isAuth", "orgAuth" and
// "isStudent"; it shows them in views built in code.
package com.hyphenate.chatuidemo.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

public class UserProfileActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);

        TextView name = new TextView(this);
        // Read as any type: some callers' ids may be numbers.
        Object username = intent.getExtras() == null ? null : intent.getExtras().get("username");
        name.setText(username == null ? "" : String.valueOf(username));
        name.setTextSize(18);
        root.addView(name);

        StringBuilder flags = new StringBuilder();
        if (intent.getIntExtra("isAuth", 0) == 1) {
            flags.append("实名认证 ");
        }
        if (intent.getIntExtra("orgAuth", 0) == 1) {
            flags.append("机构认证 ");
        }
        if (intent.getIntExtra("isStudent", 0) == 1) {
            flags.append("学员");
        }
        if (flags.length() > 0) {
            TextView auth = new TextView(this);
            auth.setText(flags.toString().trim());
            root.addView(auth);
        }
        setContentView(root);
    }
}
