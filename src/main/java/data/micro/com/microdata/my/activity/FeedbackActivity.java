/*
 * Collects a new feedback topic: a title, a description, any of five preset tags toggled on screen
 * and an optional free-text tag. Each preset tag view keeps its selection in its own boolean.
 * onClick flips that boolean and restyles the view, while findViews reads all five flags only at
 * submit time to rebuild selectedTags and post the request to the AddNewUserFeedbackTopic
 * endpoint. On success it opens FeedbackListActivity without a transition, finishes the activity
 * held in FeedbackListActivity.instance and closes itself. A watcher on the description keeps a
 * character counter up to date.
 */
package data.micro.com.microdata.my.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;

import data.micro.com.microdata.R;
import data.micro.com.microdata.base.BaseActivity;
import data.micro.com.microdata.bean.mybean.UserAddFeedbackTopicRequest;
import data.micro.com.microdata.bean.mybean.UserAddFeedbackTopicResult;
import data.micro.com.microdata.http.HttpClient;
import data.micro.com.microdata.http.builder.PostRequestBuilder;
import data.micro.com.microdata.http.builder.RequestBuilder;
import data.micro.com.microdata.http.callback.JsonCallback;
import data.micro.com.microdata.http.callback.ResponseParser;
import data.micro.com.microdata.session.UserSession;
import data.micro.com.microdata.util.StringUtils;
import data.micro.com.microdata.util.ToastUtil;
import data.micro.com.microdata.weight.LoadingDialog;

import okhttp3.Call;
import okhttp3.MediaType;

import java.util.ArrayList;
import java.util.List;

public class FeedbackActivity extends BaseActivity {
    private EditText contentEdit;
    private TextView countText;
    private EditText titleEdit;
    private TextView tagPageLoad;
    private TextView tagSearchResult;
    private TextView tagParseContent;
    private TextView tagFeatureImprove;
    private TextView tagProductRequirement;
    private EditText otherEdit;
    private TextView submitButton;

    /**
     * One flag per preset tag view; true means the tag is selected and styled that way. They start
     * false, so no preset tag is sent until it is tapped.
     */
    private boolean pageLoadSelected;
    private boolean searchResultSelected;
    private boolean parseContentSelected;
    private boolean featureImproveSelected;
    private boolean productRequirementSelected;

    /**
     * Rebuilt from the flags on each submit and reused across submits, which is why findViews
     * clears it first.
     */
    private List<String> selectedTags = new ArrayList<>();

    public LoadingDialog loadingDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void initViews() {

    }

    private void findViews() {
        // Title and description must both hold non-whitespace text; otherwise a toast is shown and
        // nothing else happens, not even the loading dialog.
        if (TextUtils.isEmpty(titleEdit.getText().toString().trim())) {
            ToastUtil.showToast("请输入反馈主题");
            return;
        }

        if (TextUtils.isEmpty(contentEdit.getText().toString().trim())) {
            ToastUtil.showToast("请输入遇到的问题或建议");
            return;
        }

        // Cleared so that a second submit after a failure does not repeat tags from the first.
        // Tags are then added in the fixed order of the checks below; with the page-load and
        // parse-content tags selected, the list holds those two labels in that order.
        selectedTags.clear();
        if (pageLoadSelected == true) {
            selectedTags.add("页面加载");
        }

        if (searchResultSelected == true) {
            selectedTags.add("搜索结果");
        }

        if (parseContentSelected == true) {
            selectedTags.add("解析内容");
        }

        if (featureImproveSelected == true) {
            selectedTags.add("功能改进");
        }

        if (productRequirementSelected) {
            selectedTags.add("产品需求");
        }

        // The free-text tag is tested after trimming but added untrimmed, so " x " passes and is
        // sent with its spaces.
        if (!StringUtils.isEmpty(otherEdit.getText().toString().trim())) {
            selectedTags.add(otherEdit.getText().toString());
        }

        loadingDialog =
                LoadingDialog.createLoading(this, "加载中", false, null);
        UserAddFeedbackTopicRequest request = new UserAddFeedbackTopicRequest();
        request.setToken(UserSession.getToken());
        request.setTitle(titleEdit.getText().toString());
        request.setDescription(contentEdit.getText().toString());
        // With no tags, the request's tag list is left unset rather than set to an empty list.
        if (selectedTags.size() > 0) {
            request.setTags(selectedTags);
        }

        RequestBuilder builder = HttpClient.postString();
        builder.url("https://api.service.example/data/api/User/AddNewUserFeedbackTopic");
        PostRequestBuilder postBuilder = (PostRequestBuilder) builder;
        postBuilder.mediaType(MediaType.parse("application/json"));
        postBuilder.jsonRequest(new Gson().toJson(request));
        postBuilder.build().execute(new JsonCallback<UserAddFeedbackTopicResult>(new ResponseParser()) {
            @Override
            public void onResponse(UserAddFeedbackTopicResult response, int id) {
                if (null != loadingDialog && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                // Both 0 and 100 count as success for this endpoint; any other code keeps the form
                // filled and shows a toast.
                if (response.getResponseCode() == 0 || response.getResponseCode() == 100){
                    // The list screen is started with no animation, then the activity held in
                    // FeedbackListActivity.instance and this screen are both finished.
                    startActivity(new Intent(FeedbackActivity.this,FeedbackListActivity.class));
                    overridePendingTransition(0,0);
                    FeedbackListActivity.instance.finish();
                    finish();
                } else {
                    ToastUtil.showToast("提交失败，请稍后重试");
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // A network failure keeps the form as filled, so the user can submit again.
                ToastUtil.showToast("网络加载失败");
                if (null != loadingDialog && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
            }
        });

    }

    @SuppressLint("ResourceType")
    @Override
    public void onClick(View v) {
        super.onClick(v);

        switch (v.getId()) {
            // Each preset tag case toggles its flag and swaps the view between the selected
            // drawable with white text and the unselected drawable with color3 text. The five
            // cases differ only in which flag and view they use.
            case R.id.tag_page_load:
                if (pageLoadSelected == true) {
                    pageLoadSelected = false;
                    tagPageLoad.setBackground(getResources().getDrawable(R.drawable.shape_rect_e6e6e6));
                    tagPageLoad.setTextColor(getResources().getColor(R.color.color3));
                } else {
                    pageLoadSelected = true;
                    tagPageLoad.setBackground(getResources().getDrawable(R.drawable.shape_rect_fa6552));
                    tagPageLoad.setTextColor(getResources().getColor(R.color.white));
                }
                break;
            case R.id.tag_search_result:
                if (searchResultSelected == true) {
                    searchResultSelected = false;
                    tagSearchResult.setBackground(getResources().getDrawable(R.drawable.shape_rect_e6e6e6));
                    tagSearchResult.setTextColor(getResources().getColor(R.color.color3));
                } else {
                    searchResultSelected = true;
                    tagSearchResult.setBackground(getResources().getDrawable(R.drawable.shape_rect_fa6552));
                    tagSearchResult.setTextColor(getResources().getColor(R.color.white));
                }
                break;
            case R.id.tag_parse_content:
                if (parseContentSelected == true) {
                    parseContentSelected = false;
                    tagParseContent.setBackground(getResources().getDrawable(R.drawable.shape_rect_e6e6e6));
                    tagParseContent.setTextColor(getResources().getColor(R.color.color3));
                } else {
                    parseContentSelected = true;
                    tagParseContent.setBackground(getResources().getDrawable(R.drawable.shape_rect_fa6552));
                    tagParseContent.setTextColor(getResources().getColor(R.color.white));
                }
                break;
            case R.id.tag_feature_improve:
                if (featureImproveSelected == true) {
                    featureImproveSelected = false;
                    tagFeatureImprove.setBackground(getResources().getDrawable(R.drawable.shape_rect_e6e6e6));
                    tagFeatureImprove.setTextColor(getResources().getColor(R.color.color3));
                } else {
                    featureImproveSelected = true;
                    tagFeatureImprove.setBackground(getResources().getDrawable(R.drawable.shape_rect_fa6552));
                    tagFeatureImprove.setTextColor(getResources().getColor(R.color.white));
                }
                break;
            case R.id.tag_product_requirement:
                if (productRequirementSelected == true) {
                    productRequirementSelected = false;
                    tagProductRequirement.setBackground(getResources().getDrawable(R.drawable.shape_rect_e6e6e6));
                    tagProductRequirement.setTextColor(getResources().getColor(R.color.color3));
                } else {
                    productRequirementSelected = true;
                    tagProductRequirement.setBackground(getResources().getDrawable(R.drawable.shape_rect_fa6552));
                    tagProductRequirement.setTextColor(getResources().getColor(R.color.white));
                }
                break;
            // All validation happens inside findViews, not here.
            case R.id.feedback_submit_button:
                findViews();
                break;
        }
    }

    @Override
    protected void initData() {
        setTitle("意见反馈");
        contentEdit = findViewById(R.id.content_edit);
        countText = findViewById(R.id.count_text);
        titleEdit = findViewById(R.id.title_edit);
        tagPageLoad = findViewById(R.id.tag_page_load);
        tagSearchResult = findViewById(R.id.tag_search_result);
        tagParseContent = findViewById(R.id.tag_parse_content);
        tagFeatureImprove = findViewById(R.id.tag_feature_improve);
        tagProductRequirement = findViewById(R.id.tag_product_requirement);
        otherEdit = findViewById(R.id.other_edit);
        submitButton = findViewById(R.id.feedback_submit_button);

        // Only afterTextChanged does any work. It shows the current length over 400; a description
        // of 37 characters displays 37/400.
        contentEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                countText.setText(contentEdit.getText().toString().length() + "/400");
            }
        });
    }

    @Override
    protected void initListeners() {
        // The title, description and free-text tag fields get no click listener; they are only
        // read at submit time.
        tagPageLoad.setOnClickListener(this);
        tagSearchResult.setOnClickListener(this);
        tagParseContent.setOnClickListener(this);
        tagFeatureImprove.setOnClickListener(this);
        tagProductRequirement.setOnClickListener(this);
        submitButton.setOnClickListener(this);
    }
}
