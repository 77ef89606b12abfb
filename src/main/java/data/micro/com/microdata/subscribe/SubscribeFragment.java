/*
 * Shows the user's subscription labels for one sector or for all sectors, fetched from a remote
 * service, and lets the user filter by sector, open a label or cancel it. getData posts the chosen
 * sector code, and its answer refills list_label and list_sector and puts a fresh LabelAdapter on
 * the list. onResume calls getData with currentSectors, so the last choice is reloaded. The sector
 * popup built in onClick reads list_sector and calls getData again. A tap on a row goes through
 * getUpDateLabel, which marks the label read and opens the detail screen, and the row's menu goes
 * through getCancle, which removes the label from the list the adapter shows.
 */
package data.micro.com.microdata.subscribe;

import okhttp3.Call;
import okhttp3.MediaType;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;

import data.micro.com.microdata.R;
import data.micro.com.microdata.base.BaseFragment;
import data.micro.com.microdata.base.MyCommonAdapter;
import data.micro.com.microdata.base.MyViewHolder;
import data.micro.com.microdata.homepage.bean.SearchFilingRequest;
import data.micro.com.microdata.https.OkHttpUtils;
import data.micro.com.microdata.https.callback.GenericsCallback;
import data.micro.com.microdata.https.callback.JsonGenericsSerializator;
import data.micro.com.microdata.login.activity.LoginActivity;
import data.micro.com.microdata.my.bean.DeleteHistoryResult;
import data.micro.com.microdata.subscribe.activity.SubscribeDetailActivity;
import data.micro.com.microdata.subscribe.bean.SubscribeResult;
import data.micro.com.microdata.subscribe.bean.UpdateSubscriptionLabelRequest;
import data.micro.com.microdata.utils.LoginInfo;
import data.micro.com.microdata.utils.ToastUtil;
import data.micro.com.microdata.weight.MyItemLayout;
import data.micro.com.microdata.weight.MyListView;
import data.micro.com.microdata.weight.imageload.CommonPopupWindow;

import java.util.ArrayList;
import java.util.List;

public class SubscribeFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Rows shown by LabelAdapter; getData swaps in a new empty list before each request and fills
     * it from the answer.
     */
    private List<SubscribeResult.SubscriptionLabelsBean> list_label;
    /**
     * Sector codes offered by the popup, as the server returned them with "全部" put first; getData
     * also replaces this list.
     */
    private List<String> list_sector;
    private LinearLayout mLlEmpty;
    private TextView mTvEmpty;
    private TextView mTvSuscribe;
    private LinearLayout mLlSubscribe;
    private LinearLayout mLlLogin;
    private TextView mTvLogin;
    private MyListView mMyListView;
    private LabelAdapter adapter;
    /**
     * Filters for the most recent request; getData and getCancle each replace this list with a new
     * one.
     */
    private List<SearchFilingRequest.FiltersBean> list;
    private CommonPopupWindow pop;
    private LinearLayout mLl;
    /** The sector code that getData last loaded, or "全部"; onResume loads it again. */
    private String currentSectors = "全部";

    @Override
    protected int getLayoutResId() {
        return R.layout.subscribe_fragment;
    }

    @Override
    protected void initView() {

        mLlSubscribe = (LinearLayout) rootView.findViewById(R.id.ll_subscribe);

        mLlEmpty = (LinearLayout) rootView.findViewById(R.id.ll_empty);
        mTvEmpty = (TextView) rootView.findViewById(R.id.tv_empty);
        mTvLogin = (TextView) rootView.findViewById(R.id.tv_login);
        mLlLogin = (LinearLayout) rootView.findViewById(R.id.ll_login);
        mTvSuscribe = (TextView) rootView.findViewById(R.id.tv_subscribe);
        mLl = (LinearLayout) rootView.findViewById(R.id.subscribe_ll);

        mMyListView = (MyListView) rootView.findViewById(R.id.mylistview);

        mTvLogin.setOnClickListener(this);
        mTvSuscribe.setOnClickListener(this);

        // Taps are ignored while list_label is empty. That includes the time between getData
        // starting and its answer arriving, since getData clears the list first.
        mMyListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                if (list_label!=null&&list_label.size()>0){
                    getUpDateLabel(list_label.get(i).getInfoType(), list_label.get(i).getLabel(), list_label, i);
                }

            }
        });

    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_login:
                startActivity(new Intent(getActivity(), LoginActivity.class));
                break;
            case R.id.tv_subscribe:
                int width = -1;
                // The popup is a third of the display's height tall, and the width value -1 is
                // passed on to CommonPopupWindow unchanged.
                int height = getActivity().getWindowManager().getDefaultDisplay().getHeight()/3;
                pop = new CommonPopupWindow(getActivity(), R.layout.layout_pop_listview, width, height, "1",mTvSuscribe) {
                    @Override
                    public void setUpPopupView(View view) {
                        ListView listView = (ListView ) view.findViewById(R.id.pop_listview);
                        // The adapter gets the list_sector object that is current when the view is
                        // set up; a later getData points the field at a new list, not at this one.
                        listView.setAdapter(new SectorAdapter(SubscribeFragment.this.getContext(),list_sector, R.layout.layout_pop_textview));
                        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                            @Override
                            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                                // Each known code sets the matching title and loads only that
                                // sector. "全部" and any unknown code fall to the last branch, which
                                // resets the title to "订阅" and loads every sector. The code table
                                // matches SectorAdapter's, so the two must be changed together.
                                if (list_sector.get(i).equals("1")){
                                    mTvSuscribe.setText("沪深公告");
                                    getData("1");

                                }else if(list_sector.get(i).equals("12")){
                                    mTvSuscribe.setText("沪深监管");
                                    getData("12");

                                }else if(list_sector.get(i).equals("2")){
                                    mTvSuscribe.setText("新三板");
                                    getData("2");
                                }else if(list_sector.get(i).equals("3")){
                                    mTvSuscribe.setText("港股中文");
                                    getData("3");
                                }else if(list_sector.get(i).equals("4")){
                                    mTvSuscribe.setText("港股英文");
                                    getData("4");
                                }else if(list_sector.get(i).equals("5")){
                                    mTvSuscribe.setText("美股");
                                    getData("5");
                                }else if(list_sector.get(i).equals("9")){
                                    mTvSuscribe.setText("债券公告");
                                    getData("9");
                                }else if(list_sector.get(i).equals("8")){
                                    mTvSuscribe.setText("政策法规");
                                    getData("8");
                                }else {
                                    mTvSuscribe.setText("订阅");
                                    getData("全部");
                                }

                                // Restores the down arrow before the popup closes.
                                mTvSuscribe.setCompoundDrawablesWithIntrinsicBounds(null, null, SubscribeFragment.this.getContext().getResources().getDrawable(R.mipmap.icon_down), null );
                                pop.dismiss();
                            }
                        });
                    }
                };
                pop.showAsDropDown(mLl);
                // The up arrow is set only if the popup is actually showing after showAsDropDown.
                if (pop.isShowing()) {
                    Drawable right = getResources().getDrawable(R.mipmap.icon_up);
                    mTvSuscribe.setCompoundDrawablesWithIntrinsicBounds(null, null, right, null );

                }
                break;
        }
    }

    /**
     * Loads the subscription labels for one sector code, or for every sector when given "全部". It
     * first swaps list_label, list_sector and list for new empty lists and stores the code in
     * currentSectors, so that onResume repeats this choice.
     */
    private void getData(String sectors) {
        list_label = new ArrayList<>();
        list_sector = new ArrayList<>();
        list = new ArrayList<>();
        currentSectors = sectors;
        SearchFilingRequest searchFilingRequest = new SearchFilingRequest();
        // Asks for the first page of 20 results; the device value 4 is sent unchanged.
        searchFilingRequest.setPageNum(0);
        searchFilingRequest.setPageSize(20);
        searchFilingRequest.setDevice(4);
        // For "全部" no filters are set at all. Otherwise one filter carries the code in field 211;
        // for example, getData("12") sends a single filter with value "12" and field 211.
        if (!sectors.equals("全部")) {
            SearchFilingRequest.FiltersBean filtersBeanSector = new SearchFilingRequest.FiltersBean();
            filtersBeanSector.setValue(sectors);
            filtersBeanSector.setField(211);
            list.add(filtersBeanSector);
            searchFilingRequest.setFilters(list);
        }
        searchFilingRequest.setToken(LoginInfo.getToken());
        OkHttpUtils
                .postString()
                .url("https://www.datasite.example/data/api/TestSubscription/RetrieveSubscriptionLabels")
                .mediaType(MediaType.parse("application/json"))
                .content(new Gson().toJson(searchFilingRequest))
                .build()
                .execute(new GenericsCallback<SubscribeResult>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A failed request replaces the list with the empty view and a network
                        // message.
                        ToastUtil.show("网络加载失败");
                        mLlEmpty.setVisibility(View.VISIBLE);
                        mTvEmpty.setText("网络加载失败，请检查网络设置");
                        mLlSubscribe.setVisibility(View.GONE);
                    }

                    @Override
                    public void onResponse(SubscribeResult response, int id) {
                        // Both 0 and 100 count as success. Any other code, or an answer that
                        // comes after the fragment has left its activity, changes nothing on
                        // screen.
                        if ((response.getResponseCode() == 0 || response.getResponseCode() == 100) && isAdded()) {
                            //成功
                            if (response.getTotal().equals("0")) {
                                // The total arrives as a string, so an empty result is detected by
                                // comparing it with "0".
                                mLlEmpty.setVisibility(View.VISIBLE);
                                mLlSubscribe.setVisibility(View.GONE);
                            } else {
                                mLlEmpty.setVisibility(View.GONE);
                                mLlSubscribe.setVisibility(View.VISIBLE);
                            }
                            // The lists were emptied when the request began, so the answer fills
                            // them from scratch instead of adding to older rows.
                            list_label.addAll(response.getSubscriptionLabels());
                            list_sector.addAll(response.getSectors());
                            // "全部" goes to index 0, so the popup always offers the all-sectors
                            // choice first; for example, sectors ["1","5"] become ["全部","1","5"].
                            list_sector.add(0,"全部");
                            // The new adapter wraps list_label itself, so removals in getCancle
                            // and status changes in getUpDateLabel act on the same list the rows
                            // are drawn from.
                            adapter = new LabelAdapter(getContext(), list_label, R.layout.layout_subscribe_listview);
                            mMyListView.setAdapter(adapter);
                        }
                    }
                });
    }

    @Override
    public void onResume() {
        super.onResume();
        // A missing token or a missing user name shows the login prompt instead of the list. The
        // answer to the getData call below later sets mLlSubscribe's visibility again from the
        // total.
        if (TextUtils.isEmpty(LoginInfo.getToken()) || TextUtils.isEmpty(LoginInfo.getUserName())) {
            mLlLogin.setVisibility(View.VISIBLE);
            mLlSubscribe.setVisibility(View.GONE);
        } else {
            mLlLogin.setVisibility(View.GONE);
            mLlSubscribe.setVisibility(View.VISIBLE);

        }
        // Reloads the chosen sector on every resume, regardless of login state.
        getData(currentSectors);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (getUserVisibleHint()) {
        }

    }

    /**
     * 删除数据
     */
    private void getCancle(List<SubscribeResult.SubscriptionLabelsBean> list_labels, int position, MyItemLayout myItemLayout) {
        // Cancels the subscription at position in list_labels and, on success, removes that row.
        // The request carries two filters: the row's info type as a string in field 211 and its
        // label in field 212. For example, a row with info type 5 and label L sends "5" for 211
        // and L for 212.
        list = new ArrayList<>();
        SearchFilingRequest searchFilingRequest1 = new SearchFilingRequest();
        searchFilingRequest1.setPageNum(0);
        searchFilingRequest1.setPageSize(20);
        searchFilingRequest1.setDevice(4);
        SearchFilingRequest.FiltersBean filtersBeanSector = new SearchFilingRequest.FiltersBean();
        filtersBeanSector.setValue("" + list_labels.get(position).getInfoType());
        filtersBeanSector.setField(211);
        list.add(filtersBeanSector);
        SearchFilingRequest.FiltersBean filtersBeanLabel = new SearchFilingRequest.FiltersBean();
        filtersBeanLabel.setValue(list_labels.get(position).getLabel());
        filtersBeanLabel.setField(212);
        list.add(filtersBeanLabel);
        searchFilingRequest1.setFilters(list);
        searchFilingRequest1.setToken(LoginInfo.getToken());
        OkHttpUtils
                .postString()
                .url("https://www.datasite.example/data/api/TestSubscription/CancelSubscription")
                .mediaType(MediaType.parse("application/json"))
                .content(new Gson().toJson(searchFilingRequest1))
                .build()
                .execute(new GenericsCallback<DeleteHistoryResult>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtil.show("网络加载失败");
                    }

                    @Override
                    public void onResponse(DeleteHistoryResult response, int id) {
                        if (response.getResponseCode() == 0 || response.getResponseCode() == 100) {

                            // Closes the row's swipe menu, then drops the entry. position was
                            // captured when setData bound the menu, so it must still point at this
                            // row when the answer arrives.
                            myItemLayout.smoothCloseMenu();
                            list_labels.remove(position);
                            // Removing the last label swaps the list for the empty view.
                            if (list_labels.size() == 0) {
                                mLlEmpty.setVisibility(View.VISIBLE);
                                mLlSubscribe.setVisibility(View.GONE);
                            }

                            //成功
                            adapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    /**
     * 更新已读
     */
    private void getUpDateLabel(int sector, final String label, final List<SubscribeResult.SubscriptionLabelsBean> list_label, final int position) {
        //进入公告详情页
        //更新已读状态
        UpdateSubscriptionLabelRequest request = new UpdateSubscriptionLabelRequest();
        // Marks the label read on the server. On success it sets the row's readStatus to 0, which
        // LabelAdapter draws with the gray backgrounds, and opens SubscribeDetailActivity. When
        // the request fails only a toast shows, and nothing opens on other response codes.
        request.setLabel(label);
        request.setSector(sector);
        request.setToken(LoginInfo.getToken());

        OkHttpUtils
                .postString()
                .url("https://www.datasite.example/data/api/Subscription/UpdateSubscriptionLabel")
                .mediaType(MediaType.parse("application/json"))
                .content(new Gson().toJson(request))
                .build()
                .execute(new GenericsCallback<DeleteHistoryResult>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtil.show("网络加载失败");
                    }

                    @Override
                    public void onResponse(DeleteHistoryResult response, int id) {
                        // Nothing opens once the fragment has left its activity.
                        if ((response.getResponseCode() == 0 || response.getResponseCode() == 100) && isAdded()) {
                            list_label.get(position).setReadStatus(0);
                            adapter.notifyDataSetChanged();
                            // Both extras are strings; sector + "" turns an int code such as 12
                            // into "12".
                            startActivity(new Intent(getActivity(), SubscribeDetailActivity.class).putExtra("sector", sector + "").putExtra("label", label));
                        }
                    }
                });
    }

    /**
     * Draws each subscription label as "sector name:label", with a background picked from its read
     * status and subscription type, and binds the row's menu to getCancle.
     */
    class LabelAdapter extends MyCommonAdapter<SubscribeResult.SubscriptionLabelsBean> {
        private Context context;
        private List<SubscribeResult.SubscriptionLabelsBean> list;
        /**
         * Scratch value that setData rewrites for every row it binds.
         */
        String sector;

        public LabelAdapter(Context context, List<SubscribeResult.SubscriptionLabelsBean> datas, int layoutId) {
            super(context, datas, layoutId);
            this.context = context;
            this.list = datas;
        }

        @Override
        @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
        public void setData(MyViewHolder holder, final int position) {
            final MyItemLayout myItemLayout = (MyItemLayout) holder.getView(R.id.myitemlayout);

            // Info type codes map to the same names as SectorAdapter's string codes; any other
            // code is shown as "全部".
            if (list.get(position).getInfoType() == 1) {
                sector = "沪深公告";
            } else if (list.get(position).getInfoType() == 12) {
                sector = "沪深监管";

            } else if (list.get(position).getInfoType() == 2) {
                sector = "新三板";

            } else if (list.get(position).getInfoType() == 3) {
                sector = "港股中文";
            } else if (list.get(position).getInfoType() == 4) {
                sector = "港股英文";

            } else if (list.get(position).getInfoType() == 5) {
                sector = "美股";

            } else if (list.get(position).getInfoType() == 9) {
                sector = "债券公告";

            } else if (list.get(position).getInfoType() == 8) {
                sector = "政策法规";

            } else {
                sector = "全部";
            }

            // For example, info type 5 with label X shows "美股:X".
            holder.setText(R.id.tv_content, sector + ":" + list.get(position).getLabel());

            LinearLayout view = (LinearLayout) holder.getView(R.id.content);
            // readStatus 1 picks the red backgrounds and 0 the gray ones, while subscriptionType 1
            // and 2 pick the plain or mail variant. Any other combination sets no background here.
            if (list.get(position).getReadStatus() == 1) {
                if (list.get(position).getSubscriptionType() == 1) {
                    view.setBackground(context.getResources().getDrawable(R.mipmap.icon_red_bg));
                } else if (list.get(position).getSubscriptionType() == 2) {
                    view.setBackground(context.getResources().getDrawable(R.mipmap.icon_red_mail_bg));
                }
            } else if (list.get(position).getReadStatus() == 0) {
                if (list.get(position).getSubscriptionType() == 1) {
                    view.setBackground(context.getResources().getDrawable(R.mipmap.icon_gray_bg));
                } else if (list.get(position).getSubscriptionType() == 2) {
                    view.setBackground(context.getResources().getDrawable(R.mipmap.icon_gray_mail_bg));
                }
            }
            LinearLayout linearLayout = (LinearLayout) holder.getView(R.id.menu);
            // position and myItemLayout are captured at each bind, so a click cancels the row that
            // was last bound to this view.
            linearLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    getCancle(list, position, myItemLayout);
                }
            });
        }
    }
    /**
     * Names the sector codes listed in the popup, using the same code table as the popup's click
     * handler. "全部" and any unknown code show as "全部".
     */
    class SectorAdapter extends MyCommonAdapter<String> {
        String sector;
        private Context context;
        private List<String> list_sectors;

        public SectorAdapter(Context context, List<String> datas, int layoutId) {
            super(context, datas, layoutId);
            this.context = context;
            this.list_sectors = datas;
        }

        @Override
        public void setData(MyViewHolder holder, final int position) {
            if (list_sectors.get(position).equals("1")){
                sector="沪深公告";
            }else if(list_sectors.get(position).equals("12")){
                sector="沪深监管";

            }else if(list_sectors.get(position).equals("2")){
                sector="新三板";

            }else if(list_sectors.get(position).equals("3")){
                sector="港股中文";
            }else if(list_sectors.get(position).equals("4")){
                sector="港股英文";

            }else if(list_sectors.get(position).equals("5")){
                sector="美股";

            }else if(list_sectors.get(position).equals("9")){
                sector="债券公告";

            }else if(list_sectors.get(position).equals("8")){
                sector="政策法规";

            }else {
                sector="全部";
            }
            // The view shows only the sector's name; the code itself stays in list_sectors, where
            // the popup's click handler reads it by position.
            holder.setText(R.id.tv, sector);
        }
    }
}
