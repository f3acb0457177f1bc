/*
 * Asks a remote service whether to start and routes to the next screen. initView sends a request
 * through Http.ChoicePost with the handler and ChoiceBean.class. MyHandler takes the ChoiceBean
 * from messages whose what is 1. When ret is 200, a start of 0 opens GroundingActivity and any
 * other value opens SplashActivity, each after 2000 ms, and then this screen finishes.
 */
package com.example.zarl;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.example.zarl.addfunction.CountDownTimerUtils2;
import com.example.zarl.addfunction.SplashActivity;
import com.example.zarl.grounding.activity.GroundingActivity;
import com.example.zarl.net.Http;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import org.xutils.view.annotation.ContentView;

@ContentView(R.layout.activity_choice)
public class ChoiceActivity extends BaseActivity {

    /**
     * Created with this activity, so responses come back to the handler below rather than being
     * handled here.
     */
    private Handler handler = new MyHandler(this);
    private CountDownTimerUtils2 mCountDownTimerUtils;


    @Override
    protected void initView() {
        super.initView();
        requestData1();

    }



    String url = "http://mapi.service.example:8081/?service=Tools.start&sign=asd";

    private void requestData1() {
        final Map<String, Object> params = new HashMap<String, Object>();
        params.put("name", "zarl");
        // The trailing 1 matches the only case MyHandler handles.
        Http.ChoicePost(this, url, params, handler, ChoiceBean.class, 1);
    }

    private static class MyHandler extends Handler {
        /**
         * Holding the activity weakly keeps a queued response from keeping a closed activity
         * alive.
         */
        private WeakReference<Activity> weakReference = null;

        public MyHandler(Activity activity) {
            weakReference = new WeakReference<Activity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // get() returns null once the activity has been collected, which the check below
            // guards against.
            final ChoiceActivity choiceActivity = (ChoiceActivity) weakReference.get();
            switch (msg.what) {
                case 1:
                    final ChoiceBean bean = (ChoiceBean) msg.obj;
                    // A collected activity, a null bean or any ret other than 200 opens nothing.
                    if (choiceActivity!=null&&bean!=null&&bean.getRet()==200){
                        // For example, start 0 opens GroundingActivity, while start 1 or -1 opens
                        // SplashActivity.
                        if(bean.getData().getStart()==0){
                            // A Handler made with no looper binds to the current thread's looper,
                            // so the delayed launch runs on the thread handling this message.
                            Handler handler = new Handler();
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    choiceActivity.startActivity(new Intent(choiceActivity, GroundingActivity.class));
                                    choiceActivity.finish();
                                }
                            }, 2000);
                        }else{

                            Handler handler = new Handler();
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    choiceActivity.startActivity(new Intent(choiceActivity, SplashActivity.class));
                                    choiceActivity.finish();
                                }
                            }, 2000);
                        }
                    }
                    break;
            }
        }
    }
}
