// Stand-in for Twitter Kit's login button (not served by any registry): a plain button whose sign-in reports that Twitter is not available.
package com.twitter.sdk.android.core.identity;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.TwitterException;
import com.twitter.sdk.android.core.TwitterSession;

public class TwitterLoginButton extends Button {

    private Callback<TwitterSession> callback;

    public TwitterLoginButton(Context context) {
        this(context, null);
    }

    public TwitterLoginButton(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.buttonStyle);
    }

    public TwitterLoginButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.failure(new TwitterException("Twitter sign-in is not available"));
            }
        });
    }

    public void setCallback(Callback<TwitterSession> callback) {
        this.callback = callback;
    }

    // No sign-in screen is ever started, so there is no result to take.
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
