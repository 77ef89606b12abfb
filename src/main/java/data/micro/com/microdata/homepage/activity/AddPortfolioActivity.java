/*
 * Lets the user build or edit a named group of security codes and submit it to a remote service.
 * initViews reads the "sector", "add" and "model" extras, seeds selectedModels from the passed
 * group, and sets up two tabs. On the search tab (addMode "1"), typing calls loadHints, which
 * fills searchResults, and tapping an item's icon moves it into selectedModels. On the batch tab
 * (addMode "2"), tapping an item's icon removes it from selectedModels. The save button checks the
 * name and selection and then calls submitGroup, which posts the group and, on success, closes the
 * screen and posts an EventBus event; one adapter field is shared by both lists.
 */
package data.micro.com.microdata.homepage.activity;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import data.micro.com.microdata.R;
import data.micro.com.microdata.base.BaseActivity;
import data.micro.com.microdata.base.BaseListAdapter;
import data.micro.com.microdata.base.ViewHolder;
import data.micro.com.microdata.bean.event.AssetGroupChangeEvent;
import data.micro.com.microdata.bean.homepagebean.AssetGroupListResult;
import data.micro.com.microdata.bean.homepagebean.HintRequest;
import data.micro.com.microdata.bean.homepagebean.HintResult;
import data.micro.com.microdata.bean.homepagebean.PortfolioModel;
import data.micro.com.microdata.bean.homepagebean.UpdateAssetGroupRequest;
import data.micro.com.microdata.bean.mybean.DeleteHistoryResult;
import data.micro.com.microdata.session.LabelManager;
import data.micro.com.microdata.session.UserSession;
import data.micro.com.microdata.http.HttpClient;
import data.micro.com.microdata.http.builder.PostRequestBuilder;
import data.micro.com.microdata.http.builder.RequestBuilder;
import data.micro.com.microdata.http.callback.JsonCallback;
import data.micro.com.microdata.http.callback.ResponseParser;
import data.micro.com.microdata.util.ToastUtil;
import data.micro.com.microdata.weight.LoadingDialog;
import data.micro.com.microdata.weight.MaxListView;

import com.google.gson.Gson;

import okhttp3.Call;
import okhttp3.MediaType;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AddPortfolioActivity extends BaseActivity {

    //1为搜索，2为批量
    private String addMode;

    private TextView sectorText;
    private TextView searchTabHint;

    private TextView selectedTab;
    private TextView searchTab, batchTab;
    /**
     * Stays -1 unless the "sector" extra is given; it is sent with both the hint and submit
     * requests and picks the label shown in sectorText.
     */
    private int sector = -1;

    private EditText groupNameInput;
    private EditText searchInput;
    private MaxListView searchResultList, selectedList;
    private LinearLayout searchLayout;
    private TextView saveButton;

    /**
     * Holds the hints from the latest accepted loadHints response; the adapter keeps this same
     * list, so a tap in search mode removes entries from it directly.
     */
    private ArrayList<PortfolioModel> searchResults = new ArrayList<>();
    /**
     * Holds the codes that will be submitted, seeded from the edited group's codes in initViews;
     * in batch mode the adapter removes entries from this list directly.
     */
    private ArrayList<PortfolioModel> selectedModels = new ArrayList<>();
    /**
     * Overwritten in initViews by the serialized "model" extra, which can be null; in edit mode
     * only its old group name is read, when the request is built.
     */
    private AssetGroupListResult.GroupsBean group = new AssetGroupListResult.GroupsBean();

    /**
     * Builds an UpdateAssetGroupRequest from the typed name and selectedModels, posts it as JSON,
     * and handles the reply on the async callback, dismissing the loading dialog in both outcomes.
     */
    private void submitGroup() {
        loadingDialog = LoadingDialog.createLoading(this, "加载中", false, null);
        final UpdateAssetGroupRequest request = new UpdateAssetGroupRequest();
        // The same "add" extra that sets addMode decides the endpoint: when adding, groupName is
        // the typed name; when editing, groupName is the old name and newGroupName is the typed
        // one.
        final boolean isAdd = getIntent().getStringExtra("add").equals("1");
        if (isAdd) {
            request.setGroupName(groupNameInput.getText().toString().trim());
            apiPath = "/api/AssetGroup/SubmitAssetGroup";
        } else {
            request.setNewGroupName(groupNameInput.getText().toString().trim());
            request.setGroupName(group.getGroupName());
            apiPath = "/api/AssetGroup/UpdateAssetGroup";
        }
        // codes is a field that lives across submissions, so it is emptied first; otherwise a
        // second tap on save after a failure would send every code twice.
        codes.clear();
        for (int i = 0; i < selectedModels.size(); i++) {
            // Strips one pair of surrounding square brackets, e.g. "[600000]" is sent as "600000",
            // while "600000" is sent unchanged; the adapter applies the same rule for display.
            if (selectedModels.get(i).getStr().substring(0, 1).equals("[") &&
                    selectedModels.get(i).getStr().substring(selectedModels.get(i).getStr().length() - 1,
                            selectedModels.get(i).getStr().length()).equals("]")) {
                codes.add(selectedModels.get(i).getStr().substring(1,
                        selectedModels.get(i).getStr().length() - 1));
            } else {
                codes.add(selectedModels.get(i).getStr());
            }
        }
        request.setCodes(codes);
        // Uses the login token when one is present and falls back to the temporary token
        // otherwise, so the request always carries some token value.
        if (!TextUtils.isEmpty(UserSession.getToken())) {
            request.setToken(UserSession.getToken());
        } else {
            request.setToken(UserSession.getTemporaryToken());
        }
        request.setSector(sector);
        RequestBuilder requestBuilder = HttpClient.postString();
        requestBuilder.url("https://www.service.example/data" + apiPath);
        PostRequestBuilder postBuilder = (PostRequestBuilder) requestBuilder;
        postBuilder.mediaType(MediaType.parse("application/json"));
        postBuilder.content(new Gson().toJson(request));
        postBuilder.build()
                .execute(new JsonCallback<DeleteHistoryResult>(new ResponseParser()) {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtil.showToast("网络加载失败");
                        if (loadingDialog != null && loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                    }

                    @Override
                    public void onResponse(DeleteHistoryResult response, int id) {
                        if (loadingDialog != null && loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                        // Codes 100 and 0 both mean success, 202 means the name is taken, and any
                        // other code shows the server's own message.
                        if (response.getResponseCode() == 100 ||
                                response.getResponseCode() == 0) {
                            // The event model copies groupName and codes from the request, so for
                            // an edit it holds the old name in groupName and the new one in
                            // newGroupName.
                            finish();
                            AssetGroupListResult.GroupsBean model = new AssetGroupListResult.GroupsBean();
                            model.Source = "";
                            model.setGroupName(request.getGroupName());
                            model.setCodes(request.getCodes());
                            if (isAdd) {
                                EventBus.getDefault().post(new AssetGroupChangeEvent.Add(model));
                            } else {
                                model.setNewGroupName(request.getNewGroupName());
                                EventBus.getDefault().post(new AssetGroupChangeEvent.Change(model));
                            }
                        } else if (response.getResponseCode() == 202) {
                            ToastUtil.showToast("您的组合名称已存在");
                        } else {
                            ToastUtil.showToast(response.getResponseMessage());
                        }
                    }
                });
    }

    /**
     * Switches tabs by setting addMode, which bindView reads to choose the icon and the tap
     * action, and by toggling which list and input row are visible. The shared adapter is rebuilt
     * over the shown list only when that list has items.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_search_tab:
                addMode = "1";
                searchLayout.setVisibility(View.VISIBLE);
                searchTab.setTextColor(getResources().getColor(R.color.bg_drawer));
                searchTabHint.setVisibility(View.VISIBLE);
                batchTab.setTextColor(getResources().getColor(R.color.no_data_3));
                selectedTab.setVisibility(View.GONE);
                searchResultList.setVisibility(View.VISIBLE);
                selectedList.setVisibility(View.GONE);
                if (searchResults.size() > 0) {
                    adapter = new PortfolioAdapter(AddPortfolioActivity.this,
                            searchResults, R.layout.item_portfolio);
                    searchResultList.setAdapter(adapter);
                }
                break;
            case R.id.tv_batch_tab:
                addMode = "2";
                searchLayout.setVisibility(View.GONE);
                searchTab.setTextColor(getResources().getColor(R.color.no_data_3));
                searchTabHint.setVisibility(View.GONE);
                batchTab.setTextColor(getResources().getColor(R.color.bg_drawer));
                selectedTab.setVisibility(View.VISIBLE);
                searchResultList.setVisibility(View.GONE);
                selectedList.setVisibility(View.VISIBLE);
                if (selectedModels.size() > 0) {
                    adapter = new PortfolioAdapter(AddPortfolioActivity.this,
                            selectedModels, R.layout.item_portfolio);
                    selectedList.setAdapter(adapter);
                }
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_portfolio;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initViews() {
        // These extras are read before any view work because the title, the seeded selection and
        // the starting tab all depend on them.
        sector = getIntent().getIntExtra("sector", -1);
        addMode = getIntent().getStringExtra("add");
        group = (AssetGroupListResult.GroupsBean) getIntent().getSerializableExtra("model");
        if ("1".equals(addMode)) {
            setTitleAndSubtitle("新建自选", "提交");
        } else {
            setTitleAndSubtitle("修改自选", "提交");
        }
        titleBar.setBackgroundColor(Color.WHITE);
        groupNameInput = findViewById(R.id.et_group_name);
        // The name field runs every edit through nameFilter, which enforces the emoji check and
        // the 16-unit length limit.
        groupNameInput.setFilters(new InputFilter[]{nameFilter});
        // Seeded codes are stored exactly as given, brackets included, so bindView's duplicate
        // check compares them against hints in that raw form.
        if (group != null) {
            for (int i = 0; i < group.getCodes().size(); i++) {
                PortfolioModel model = new PortfolioModel();
                model.setStr(group.getCodes().get(i));
                selectedModels.add(model);
            }
            groupNameInput.setText(group.getGroupName());
        }
        selectedTab = (TextView) findViewById(R.id.tv_selected_tab);
        searchTabHint = (TextView) findViewById(R.id.tv_search_tab_hint);
        saveButton = findViewById(R.id.tv_subtitle);
        saveButton.setTextColor(getResources().getColor(R.color.bg_drawer));
        sectorText = (TextView) findViewById(R.id.tv_hint_sector);
        batchTab = (TextView) findViewById(R.id.tv_batch_tab);
        searchTab = (TextView) findViewById(R.id.tv_search_tab);
        searchInput = (EditText) findViewById(R.id.et_search_input);
        searchResultList = (MaxListView) findViewById(R.id.lv_search_result_list);
        selectedList = (MaxListView) findViewById(R.id.lv_selected_list);
        searchLayout = (LinearLayout) findViewById(R.id.ll_search);
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Submits only when the trimmed name is non-empty and at least one code is
                // selected; otherwise a toast says which part is missing.
                if (TextUtils.isEmpty(groupNameInput.getText().toString().trim())) {
                    ToastUtil.showToast("请输入自选组合名称");
                } else if (selectedModels.size() <= 0) {
                    ToastUtil.showToast("请选择证券");
                } else {
                    submitGroup();
                }
            }
        });
        sectorText.setText(LabelManager.INSTANCE.getModuleName(sector));
        searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Passes the untrimmed text so the exact-match check in loadHints' callback
                // compares like with like; blank input only clears the shown results.
                if (!TextUtils.isEmpty(searchInput.getText().toString().trim())) {
                    loadHints(searchInput.getText().toString());
                } else {
                    searchResults.clear();
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        });
        // Sets the starting tab from the "add" extra. In search mode the lists keep their layout
        // visibility and no adapter is set until hints arrive, while batch mode shows the seeded
        // selection at once.
        if (addMode.equals("1")) {
            searchTab.setTextColor(getResources().getColor(R.color.bg_drawer));
            searchTabHint.setVisibility(View.VISIBLE);
            batchTab.setTextColor(getResources().getColor(R.color.no_data_3));
            selectedTab.setVisibility(View.GONE);
        } else {
            searchTab.setTextColor(getResources().getColor(R.color.no_data_3));
            searchTabHint.setVisibility(View.GONE);
            batchTab.setTextColor(getResources().getColor(R.color.bg_drawer));
            selectedTab.setVisibility(View.VISIBLE);
            searchResultList.setVisibility(View.GONE);
            selectedList.setVisibility(View.VISIBLE);
            searchLayout.setVisibility(View.GONE);
            adapter = new PortfolioAdapter(AddPortfolioActivity.this,
                    selectedModels, R.layout.item_portfolio);
            selectedList.setAdapter(adapter);
        }
        // The tabs exist only once initViews has run, which comes after initListeners.
        batchTab.setOnClickListener(this);
        searchTab.setOnClickListener(this);
    }

    @Override
    protected void initListeners() {
    }

    /**
     * A new dialog is created for each submission and is dismissed in both the error and response
     * callbacks.
     */
    public LoadingDialog loadingDialog;
    /**
     * One adapter is shared by whichever list is on screen; it is replaced on tab switches and on
     * each accepted hint response, so notifyDataSetChanged targets the most recent one.
     */
    private PortfolioAdapter adapter;
    private String apiPath;
    private List<String> codes = new ArrayList<>();

    /**
     * Rejects any inserted text that matches the pattern, returning "" with a toast, and then caps
     * the name at 16 units, counting chars below 128 as 1 and all others as 2. That allows, for
     * example, 16 ASCII letters or 8 Chinese characters.
     */
    private InputFilter nameFilter = new InputFilter() {
        Pattern pattern = Pattern.compile("[\ud83c\udc00-\ud83c\udfff]" +
                "|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]", Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            Matcher emojiMatcher = pattern.matcher(source);
            if (emojiMatcher.find()) {
                ToastUtil.showToast("不支持表情");
                return "";
            }
            int nameLimit = 16;
            int dIndex = 0, sIndex = 0;
            int count = 0;
            // Weighs the existing text first and stops as soon as the count passes the limit, so
            // dIndex ends just after the character that crossed it.
            while (count <= nameLimit && dIndex < dest.length()) {
                char c = dest.charAt(dIndex++);
                if (c < 128) {
                    count = count + 1;
                } else {
                    count = count + 2;
                }
            }
            // If the existing text alone exceeds the limit, the prefix before the crossing
            // character is returned in place of the source.
            if (count > nameLimit) {
                dIndex--;
                return dest.subSequence(0, dIndex);
            }

            // the source is counted on top of the existing text
            while (count <= nameLimit && sIndex < source.length()) {
                char c = source.charAt(sIndex++);
                if (c < 128) {
                    count = count + 1;
                } else {
                    count = count + 2;
                }
            }
            if (count > nameLimit) {
                sIndex--;
            }
            return source.subSequence(0, sIndex);
        }
    };

    /**
     * Keeps the list it was given, not a copy, so removals in bindView change searchResults or
     * selectedModels themselves.
     */
    class PortfolioAdapter extends BaseListAdapter<PortfolioModel> {


        private Context context3;
        private List<PortfolioModel> items;

        public PortfolioAdapter(Context context, List<PortfolioModel> items, int layoutId) {
            super(context, items, layoutId);
            this.context3 = context;
            this.items = items;
        }

        @Override
        public void bindView(ViewHolder holder, final int position) {
            // Shows the code without one pair of surrounding brackets, e.g. "[000001]" displays as
            // "000001".
            if (items.get(position).getStr().substring(0, 1).equals("[") &&
                    items.get(position).getStr().substring(items.get(position).getStr().length() - 1,
                            items.get(position).getStr().length()).equals("]")) {
                holder.setText(R.id.tv_name, items.get(position).getStr().substring(1,
                        items.get(position).getStr().length() - 1));
            } else {
                holder.setText(R.id.tv_name, items.get(position).getStr());
            }
            ImageView iv = (ImageView) holder.findView(R.id.iv_portfolio);
            // In search mode a hint whose raw string equals a selected entry gets the "selected"
            // icon and is flagged as repeat. The notifyDataSetChanged inside runs only when the
            // flag was first set, so the rebinding it triggers does not repeat forever.
            if (addMode.equals("1")) {
                iv.setImageDrawable(context3.getResources().getDrawable(R.drawable.ic_add_portfolio));

                for (int i = 0; i < selectedModels.size(); i++) {
                    if (selectedModels.get(i).getStr().equals(items.get(position).getStr())) {
                        iv.setImageDrawable(context3.getResources().getDrawable(R.drawable.shape_portfolio_has_selected));
                        if (!items.get(position).isRepeat()) {
                            items.get(position).setRepeat(true);
                            notifyDataSetChanged();
                        }
                    }
                }
            } else {
                iv.setImageDrawable(context3.getResources().getDrawable(R.drawable.ic_del_portfolio));
            }
            // The position captured at bind time is used on tap. In search mode an unflagged hint
            // moves from this list into selectedModels; in batch mode the item is simply dropped
            // from the selection.
            iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (addMode.equals("1")) {
                        if (items.get(position).isRepeat()) {
                            ToastUtil.showToast("您已添加过，不能重复添加");
                        } else {
                            selectedModels.add(items.get(position));
                            items.remove(position);
                            notifyDataSetChanged();
                        }
                    } else {
                        items.remove(position);
                        adapter.notifyDataSetChanged();
                    }
                }
            });
        }
    }

    /**
     * 根据输入关键字，自动获取提示
     *
     * @param str
     */
    private void loadHints(final String str) {
        // Clears the old results before the request goes out, so stale hints vanish while the new
        // ones load.
        searchResults.clear();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        final HintRequest request = new HintRequest();
        request.setKeyword(str);
        request.setSector(sector);
        request.setIsMobile(false);
        RequestBuilder requestBuilder = HttpClient.postString();
        requestBuilder.url("https://www.service.example/data/api/Search/RetrieveHint");
        PostRequestBuilder postBuilder = (PostRequestBuilder) requestBuilder;
        postBuilder.mediaType(MediaType.parse("application/json"));
        postBuilder.content(new Gson().toJson(request));
        postBuilder.build()
                .execute(new JsonCallback<HintResult>(new ResponseParser()) {


                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtil.showToast("网络加载失败");
                    }

                    @Override
                    public void onResponse(HintResult response, int id) {
                        // Drops responses for text the user has since changed, e.g. a reply for
                        // "60" that arrives after "600" is typed is ignored.
                        if (!str.equals(searchInput.getText().toString())) {
                            return;
                        }
                        if (response.getResponseCode() == 100 ||
                                response.getResponseCode() == 0) {
                            // An empty hint list leaves searchResults as cleared at the start of
                            // the call, so no new adapter is set.
                            if (response.getHints().size() > 0) {
                                searchResults.clear();
                                for (int i = 0; i < response.getHints().size(); i++) {
                                    PortfolioModel model = new PortfolioModel();
                                    model.setStr(response.getHints().get(i));
                                    searchResults.add(model);
                                }
                                // A fresh adapter is attached on each accepted response and stored
                                // in the shared field, so later text clears and tab switches
                                // notify this one.
                                adapter = new PortfolioAdapter(AddPortfolioActivity.this,
                                        searchResults, R.layout.item_portfolio);
                                searchResultList.setAdapter(adapter);
                            }
                        } else {
                            ToastUtil.showToast("服务器开小差啦~");
                        }
                    }
                });

    }
}
