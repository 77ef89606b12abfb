/*
 * Builds the profile tab: it wires seven entry rows to their screens, shows the on-disk cache
 * size, and on every resume refreshes the login header and the two unread-notification dots. The
 * cache size is read in initViews, read again before the clear-cache dialog, and read once more
 * through the handler after a confirmed clear, so the label follows what DateCleanManager reports.
 * getMsg posts the session token and turns on one dot per known mark the server returns. It first
 * hides both dots, so dots from an earlier resume do not stay on. The login row and title depend
 * only on whether UserSession holds both a token and a user name.
 */
package data.micro.com.microdata.mine;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;

import data.micro.com.microdata.R;
import data.micro.com.microdata.base.BaseFragment;
import data.micro.com.microdata.bean.mybean.UserRequest;
import data.micro.com.microdata.bean.mybean.UserResult;
import data.micro.com.microdata.http.HttpClient;
import data.micro.com.microdata.http.callback.JsonCallback;
import data.micro.com.microdata.http.callback.ResponseParser;
import data.micro.com.microdata.login.activity.LoginActivity;
import data.micro.com.microdata.my.activity.FeedbackListActivity;
import data.micro.com.microdata.my.activity.PersonalConfigurationActivity;
import data.micro.com.microdata.my.activity.SystemMessageActivity;
import data.micro.com.microdata.my.activity.UserSettingActivity;
import data.micro.com.microdata.search.SearchHistoryActivity;
import data.micro.com.microdata.session.UserSession;
import data.micro.com.microdata.util.ToastUtil;
import data.micro.com.microdata.weight.DateCleanManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.MediaType;

public class MineFragment extends BaseFragment implements View.OnClickListener {
    private TextView mTvLogin;
    private LinearLayout mLlLogin;
    private TextView mTvTitle;
    private LinearLayout mLlListory;
    private LinearLayout mLlConfiguration;
    private LinearLayout mLlMessage;
    private LinearLayout mLlFeedback;
    private LinearLayout mLlSetting;
    private LinearLayout mlLClearCache;
    private TextView mTvCache;
    private TextView mTvDot1;
    private TextView mTvDot2;
    /**
     * Last size text from DateCleanManager; it is written in three places but only shown through
     * mTvCache.
     */
    private String folderSize;
    /**
     * Marks from the latest successful notification reply; they are cleared at the start of each
     * getMsg call and replaced by the server list, not merged with it.
     */
    private List<String> list_marks = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.my_fragment;
    }

    @Override
    protected void initViews() {
        mTvLogin = rootView.findViewById(R.id.tv_login);
        mLlLogin = rootView.findViewById(R.id.ll_login);
        mTvTitle = rootView.findViewById(R.id.tv_title);
        mLlListory = rootView.findViewById(R.id.ll_search_history);
        mLlConfiguration = rootView.findViewById(R.id.ll_personal_configuration);
        mLlMessage = rootView.findViewById(R.id.ll_system_message);
        mLlFeedback = rootView.findViewById(R.id.ll_feedback);
        mLlSetting = rootView.findViewById(R.id.ll_setting);
        mlLClearCache = rootView.findViewById(R.id.ll_clearcache);
        mTvCache = rootView.findViewById(R.id.tv_cache);
        mTvDot1 = rootView.findViewById(R.id.tv_dot1);
        mTvDot2 = rootView.findViewById(R.id.tv_dot2);

        // Only the login text is clickable; the surrounding mLlLogin row is only shown or hidden
        // in onResume.
        mTvLogin.setOnClickListener(this);
        mLlListory.setOnClickListener(this);
        mLlConfiguration.setOnClickListener(this);
        mLlMessage.setOnClickListener(this);
        mLlFeedback.setOnClickListener(this);
        mLlSetting.setOnClickListener(this);
        mlLClearCache.setOnClickListener(this);

        // 获取到缓存的大小
        try {
            // Reading the size can throw. If it does, the stack trace is printed, the label keeps
            // its layout text, and setup carries on.
            folderSize = DateCleanManager.getTotalCacheSize(getContext());
            mTvCache.setText(folderSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View v) {
        // Each case matches a view given this listener in initViews; any other id reaches default
        // and does nothing.
        switch (v.getId()) {
            case R.id.tv_login://立即登录，注册
                startActivity(new Intent(getActivity(), LoginActivity.class));
                break;
            case R.id.ll_search_history://历史记录
                startActivity(new Intent(getContext(), SearchHistoryActivity.class));
                break;
            case R.id.ll_personal_configuration://个人配置
                startActivity(new Intent(getActivity(), PersonalConfigurationActivity.class));
                break;
            case R.id.ll_system_message://系统信息
                startActivity(new Intent(getContext(),SystemMessageActivity.class));
                break;
            case R.id.ll_feedback://意见反馈
                startActivity(new Intent(getActivity(), FeedbackListActivity.class));
                break;
            case R.id.ll_setting://设置
                startActivity(new Intent(getContext(), UserSettingActivity.class));
                break;
            case R.id.ll_clearcache://清除缓存
                try {
                    // Refreshes folderSize before asking. A read failure is only logged, and the
                    // dialog still opens.
                    folderSize = DateCleanManager.getTotalCacheSize(getContext());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                cleanCache();
                break;
            default:
                break;
        }
    }

    /**
     * The dialog is not cancelable, so it closes only through one of its two buttons; only the
     * positive button clears anything.
     */
    private void cleanCache() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle("清理缓存");
        builder.setMessage("确定清理缓存？");
        builder.setCancelable(false);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Clears the cache through DateCleanManager, then recursively deletes the app's
                // private directory, whose path is built from the package name.
                DateCleanManager.clearAllCache(getContext());
                DateCleanManager.deleteDir(new File(
                        "/data/data/" + getActivity().getPackageName()));
                ToastUtil.showToast("清理完毕");
                // Posts message 1 from a worker thread. The handler was built with no Looper
                // argument on the thread that created the fragment, so the size re-read and label
                // update run there, not on the worker.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        Message message = new Message();
                        message.what = 1;
                        handler.sendMessage(message);
                    }
                }).start();
            }
        });
        builder.setNegativeButton("取消", null);
        builder.create().show();
    }

    // 清理完成后刷新缓存大小
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case 1:
                    try {
                        folderSize = DateCleanManager.getTotalCacheSize(getContext());
                        mTvCache.setText(folderSize);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so coming back from the message or feedback screens fetches fresh
        // marks.
        getMsg();
        // The user counts as logged in only when both token and user name are non-empty. Otherwise
        // the login row comes back and the title returns to the default text.
        if (!TextUtils.isEmpty(UserSession.getToken()) && !TextUtils.isEmpty(UserSession.getUserName())) {
            mLlLogin.setVisibility(View.GONE);
            mTvTitle.setText(UserSession.getUserName());
        } else {
            mLlLogin.setVisibility(View.VISIBLE);
            mTvTitle.setText("我的");
        }

    }

    private void getMsg() {
        list_marks.clear();
        // Hiding both dots before the request keeps them hidden if the call fails or returns an
        // unhandled code.
        mTvDot1.setVisibility(View.GONE);
        mTvDot2.setVisibility(View.GONE);

        UserRequest request = new UserRequest();
        request.setToken(UserSession.getToken());
        HttpClient
                .postString()
                .url("https://www.service.example/data/api/User/RetrieveUserNotification")
                .mediaType(MediaType.parse("application/json"))
                .content(new Gson().toJson(request))
                .build()
                .execute(new JsonCallback<UserResult>(new ResponseParser()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtil.showToast("网络加载失败");
                    }
                    @Override
                    public void onResponse(UserResult response, int id) {
                        // Codes 0 and 100 are both taken as success; any other code leaves both
                        // dots hidden, as set before the call.
                        if (response.getResponseCode() == 0 || response.getResponseCode() == 100) {
                            list_marks = response.getMarks();
                            if (list_marks.size() > 0) {
                                // Example: marks [system, feedback] show both dots, [feedback]
                                // shows only dot 2, and strings other than these two are ignored.
                                for (int i = 0; i < list_marks.size(); i++) {
                                    if (list_marks.get(i).equals("system")) {
                                        mTvDot1.setVisibility(View.VISIBLE);
                                    }
                                    if (list_marks.get(i).equals("feedback")) {
                                        mTvDot2.setVisibility(View.VISIBLE);
                                    }
                                }

                            } else {
                                // An empty list keeps both dots hidden.
                                mTvDot1.setVisibility(View.GONE);
                                mTvDot2.setVisibility(View.GONE);
                            }

                        }
                    }
                });
    }

}
