/*
 * Shows one search page in a pager that does not swipe, and draws a row of module labels above it
 * from LabelManager's shown list. Picking a label passes that module to LabelManager and to the
 * search page. A bottom dialog lets the user drag-reorder the shown modules and lists the hidden
 * ones. Cancel reloads the labels, while save stores both lists and rebuilds the row. Each resume
 * posts the user token to a notification endpoint and turns the reply's marks into a red-dot event
 * for bottom bar tab 3.
 */
package data.micro.com.microdata.search2

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback
import com.chad.library.adapter.base.listener.OnItemDragListener
import data.micro.com.microdata.R
import data.micro.com.microdata.base.BaseFragment
import data.micro.com.microdata.bean.event.CallCustomModuleDialogEvent
import data.micro.com.microdata.bean.event.ClearAllSearchContentEvent
import data.micro.com.microdata.bean.event.HomepageLabelListUpdateEvent
import data.micro.com.microdata.bean.event.NavBottomBarRedDotEvent
import data.micro.com.microdata.bean.homepagebean.DataModule
import data.micro.com.microdata.bean.mybean.UserRequest
import data.micro.com.microdata.bean.mybean.UserResult
import data.micro.com.microdata.http.HttpClient
import data.micro.com.microdata.http.callback.CallbackContext
import data.micro.com.microdata.http.callback.JsonCallback
import data.micro.com.microdata.http.callback.ResponseParser
import data.micro.com.microdata.util.ToastUtil
import data.micro.com.microdata.homepage.adapter.HomeLabelDragSortAdapter
import data.micro.com.microdata.homepage.adapter.HomeLabelNormalAdapter
import data.micro.com.microdata.homepage.adapter.HomePagerAdapter
import data.micro.com.microdata.search.SearchFragment
import data.micro.com.microdata.session.LabelManager
import data.micro.com.microdata.session.UserSession
import data.micro.com.microdata.weight.HomepageItemView
import data.micro.com.microdata.weight.NoScrollViewPager
import okhttp3.Call
import okhttp3.MediaType
import me.shaohui.bottomdialog.BottomDialog
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class HomeFragment: BaseFragment() {

    private var viewPager: NoScrollViewPager? = null
    private var labelLayout: LinearLayout? = null

    private var bottomDialog: BottomDialog? = null

    private val searchFragment = SearchFragment()
    /**
     * The pager's page list holds only searchFragment. selectModule also updates that same
     * instance directly.
     */
    private val fragments = arrayListOf<Fragment>(searchFragment)

    override fun getLayoutId(): Int {
        return R.layout.search2_fragment_home
    }

    override fun initData() {

    }

    /**
     * The shown list is saved before every opening, so it is stored as it stood when the dialog
     * appeared. The dialog is built on the first call and cached in bottomDialog. Later calls only
     * show it again.
     */
    private fun showBottomDialog() {
        LabelManager.saveShownModules()
        if (bottomDialog == null) {
            bottomDialog = BottomDialog.create(childFragmentManager).setViewListener(object : BottomDialog.ViewListener {
                override fun bindView(v: View) {
                    bindDialogViews(v)
                }
            }).setLayoutRes(R.layout.homepage_dialog_setting).setDimAmount(0.1f).setTag("BottomDialog").show() as BottomDialog
        } else {
            bottomDialog?.show()
        }
    }

    /**
     * Both adapters stay null until the dialog's views are first bound. Until then the ?. calls in
     * the update handler do nothing.
     */
    private var dragSortAdapter: HomeLabelDragSortAdapter? = null

    private var normalAdapter: HomeLabelNormalAdapter? = null

    private fun bindDialogViews(v: View) {

        // Cancel asks LabelManager to reload its labels and closes the dialog without rebuilding
        // the label row.
        v.findViewById<TextView>(R.id.tv_cancel).setOnClickListener {
            LabelManager.loadLabels()
            bottomDialog?.dismiss()
        }
        // Saves both lists before refreshLabelViews, so the rebuilt row follows the new order and
        // the first shown module becomes selected.
        v.findViewById<TextView>(R.id.tv_save).setOnClickListener {
            LabelManager.saveShownModules()
            LabelManager.saveHiddenModules()
            refreshLabelViews()
            bottomDialog?.dismiss()
        }


        val recyclerView_drag = v.findViewById<RecyclerView>(R.id.dialog_drag_recycler)
        recyclerView_drag.layoutManager = LinearLayoutManager(activity)
        recyclerView_drag.isNestedScrollingEnabled = false

        val listener: OnItemDragListener = HomeItemDragListener()
        // The touch helper is attached to the list and also given to the adapter through
        // enableDragItem. This lets item drags run through the callback built on this adapter.
        dragSortAdapter = HomeLabelDragSortAdapter(LabelManager.getShownModules())
        val callback = ItemDragAndSwipeCallback(dragSortAdapter)
        val touchHelper = ItemTouchHelper(callback)
        touchHelper.attachToRecyclerView(recyclerView_drag)
        callback.setSwipeMoveFlags(48)
        dragSortAdapter?.apply {
            enableDragItem(touchHelper)
            // The listener's three callbacks are empty, so dragging has no effect beyond what the
            // adapter and callback do.
            setOnItemDragListener(listener)
        }
        recyclerView_drag.adapter = dragSortAdapter



        val recycleView_normal = v.findViewById<RecyclerView>(R.id.dialog_normal_recycler)
        recycleView_normal.layoutManager = LinearLayoutManager(activity)
        recycleView_normal.isNestedScrollingEnabled = false

        normalAdapter = HomeLabelNormalAdapter(LabelManager.getHiddenModules())
        recycleView_normal.adapter = normalAdapter

    }

    /**
     * Asks for notifications on every resume, not only on the first creation, so the red dot
     * follows the latest server reply.
     */
    override fun onResume() {
        super.onResume()
        requestUserNotification()
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
    }

    /**
     * Runs on the main thread because showBottomDialog touches views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveCallCustomModuleDialogEvent(event: CallCustomModuleDialogEvent) {
        showBottomDialog()
    }

    /**
     * Redraws both dialog lists in place with the adapters' current data. It does not rebuild the
     * label row above the pager.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveHomepageLabelListUpdateEvent(event: HomepageLabelListUpdateEvent) {
        dragSortAdapter?.notifyDataSetChanged()
        normalAdapter?.notifyDataSetChanged()
    }

    override fun initViews() {

        labelLayout = rootView.findViewById<View>(R.id.homepage_label_layout) as LinearLayout

        viewPager = rootView.findViewById(R.id.homepage_viewpager2)

        val deleteTextIv = rootView.findViewById<ImageView>(R.id.delete_text)
        deleteTextIv.setOnClickListener {
            postClearSearchEvent()
        }

        val settingIv = rootView.findViewById<ImageView>(R.id.homepage_custom_label)
        settingIv.setOnClickListener {
            showBottomDialog()
        }

        viewPager!!.offscreenPageLimit = 5
        viewPager!!.adapter = HomePagerAdapter(childFragmentManager, fragments)

        // Runs after the pager adapter is set, because refreshLabelViews ends by selecting a
        // module on searchFragment.
        refreshLabelViews()
    }

    /**
     * Clears the row and adds one HomepageItemView per shown module, each with its own click
     * listener. Then it marks the first view selected and selects the first module. It expects at
     * least one shown module, since it reads element 0 even when labelLayout is null.
     */
    private fun refreshLabelViews() {

        labelLayout?.let {
            it.removeAllViews()
            for(module in LabelManager.getShownModules()) {
                val view = HomepageItemView(activity, module)
                view.setOnClickListener(HomeLabelClickListener(view, module, this))
                labelLayout!!.addView(view)
            }

            // Child 0 is the view built for module 0, so the highlight matches the module chosen
            // below.
            val firstView = it.getChildAt(0)
            if (firstView != null) {
                (firstView as HomepageItemView).setSelectState(true)
            }
        }
        selectModule(LabelManager.getShownModules()[0])
    }

    private fun postClearSearchEvent() {
        EventBus.getDefault().post(ClearAllSearchContentEvent())
    }

    /**
     * LabelManager handles the module first, then searchFragment receives it.
     */
    private fun selectModule(module: DataModule) {
        LabelManager.handleModule(module)
        searchFragment.updateModule(module)
    }

    /**
     * Sends the token as a JSON body. JsonCallback parses the reply into a UserResult before
     * onResponse runs.
     */
    private fun requestUserNotification() {
        val user = UserRequest()
        user.token = UserSession.token
        HttpClient.createRequest()
            .url("https://www.api-service.example/data/api/User/RetrieveUserNotification")
            .mediaType(MediaType.parse("application/json"))
            .body(Gson().toJson(user))
            .build()
            .enqueue(UserInfoCallback(ResponseParser()))
    }

    class UserInfoCallback(handler: CallbackContext):
        JsonCallback<UserResult>(handler) {
        override fun onError(call: Call, e: Exception, id: Int) {
            ToastUtil.showToast("网络加载失败")
        }

        override fun onResponse(response: UserResult?, id: Int) {
            // Response codes 0 and 100 both count as success. For example, code 100 with two marks
            // posts NavBottomBarRedDotEvent(3, true), while code 0 with no marks posts (3, false).
            // Any other code, or a null reply, posts nothing.
            if (response != null && (response.responseCode == 0 || response.responseCode == 100)) {
                EventBus.getDefault().post(NavBottomBarRedDotEvent(3, response.marks.size > 0))
            }
        }
    }

    class HomeItemDragListener: OnItemDragListener {
        override fun onItemDragMoving(
            source: RecyclerView.ViewHolder,
            from: Int,
            target: RecyclerView.ViewHolder,
            to: Int
        ) {

        }

        override fun onItemDragStart(viewHolder: RecyclerView.ViewHolder, pos: Int) {

        }

        override fun onItemDragEnd(viewHolder: RecyclerView.ViewHolder, pos: Int) {

        }
    }

    /**
     * One listener is made per label view. It holds that view, its module and the fragment, so a
     * click can reach the fragment's private selectModule and labelLayout.
     */
    class HomeLabelClickListener(
        private val itemView: HomepageItemView,
        private val module: DataModule,
        private val fragment: HomeFragment
    ): View.OnClickListener {

        /**
         * Selects the clicked view and its module, then deselects every other child. The cast
         * assumes every child of labelLayout is a HomepageItemView, which holds because
         * refreshLabelViews adds only those.
         */
        override fun onClick(v: View?) {
            itemView.setSelectState(true)

            fragment.selectModule(module)

            for(i in 0 until fragment.labelLayout!!.childCount) {
                if (fragment.labelLayout!!.getChildAt(i) == itemView)
                    continue

                (fragment.labelLayout!!.getChildAt(i) as HomepageItemView).setSelectState(false)
            }
        }
    }

}
