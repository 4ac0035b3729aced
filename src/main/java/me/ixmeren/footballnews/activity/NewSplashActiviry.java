/*
 * Shows a splash screen while fetching app configuration over HTTP, then routes either to the tab
 * activity or to a web view. On success the JSON is parsed into AppBean and its URL and ID are
 * stored. A countdown driven by Handler messages then starts, and when it reaches zero goHome
 * chooses the destination from that ID. On a network error it goes straight to NewMainActivity,
 * and leaving the screen finishes it.
 */
package me.ixmeren.footballnews.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import me.ixmeren.footballnews.R;
import me.ixmeren.footballnews.bean.AppBean;

public class NewSplashActiviry extends Activity {

    private TextView mTime;
    /**
     * Decremented once per message: 3 becomes 2 on the first message, so goHome runs on the third,
     * about 500 + 1000 + 1000 ms after the response.
     */
    private int countdown = 3;
    private ImageView logo;
    private String code;
    private Message message;
    private String url="";


    /**
     * Handles only what == 1; each message either schedules the next tick a second later or routes
     * away.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    countdown--;
                    if (countdown > 0) {
                        Message message = handler.obtainMessage(1);
                        handler.sendMessageDelayed(message, 1000);

                    } else {
                        goHome();

                    }
                    break;
            }
            super.handleMessage(msg);
        }
    };



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);


        setContentView(R.layout.avtivity_new_splash);

        // Obtained once and sent only from onSuccess; later ticks obtain fresh messages inside the
        // handler.
        message = handler.obtainMessage(1);
        String requestUrl="http://api.appserver.example/app.ashx?action=GetList&channelId=4005&appName=火狐体育";

        OkGo.<String>get(requestUrl)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {

                        String json=response.body();
                        Log.w("tag",json);
                        AppBean bean= JSON.parseObject(json,AppBean.class);
                        // If parsing yields null, code stays null and goHome takes its default
                        // branch.
                        if (bean!=null){
                            url=bean.getAppUrl();
                            code=bean.getAppID();
                        }
                        handler.sendMessageDelayed(message, 500);


                    }
                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);

                        Intent intent=new Intent(NewSplashActiviry.this,NewMainActivity.class);
                        startActivity(intent);

                    }
                });




    }

    private void goHome(){
        // "正常" opens the tab activity and "H5" opens WebActivity with the fetched url; any other
        // or missing code also falls back to NewMainActivity.
        if ("正常".equals(code)){
            Intent intent=new Intent(NewSplashActiviry.this,NewMainActivity.class);
            startActivity(intent);
        }else if ("H5".equals(code)){
            Intent intent=new Intent(NewSplashActiviry.this,WebActivity.class);
            intent.putExtra("url",url);
            startActivity(intent);
        }else {
            startActivity(new Intent(this,NewMainActivity.class));
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Finishing on pause takes the splash off the back stack once the next activity covers it.
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops pending countdown messages so goHome cannot fire after destruction.
        handler.removeCallbacksAndMessages(null);
    }

}
