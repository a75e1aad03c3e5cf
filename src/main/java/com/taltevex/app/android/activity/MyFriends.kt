/*
 * Shows the user's friends split into tabs. The activity first requests the tab list, then builds
 * one fragment per tab, passing that tab's type in the fragment's arguments, and binds the
 * fragments to a pager and a tab indicator. Each fragment, when its view is created, requests the
 * users of its own type and fills a list through a row-recycling adapter. The pager adapter reads
 * page content from mFragments and page titles from mCategory by the same index.
 */
package com.taltevex.app.android.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentPagerAdapter
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.ListView
import android.widget.TextView
import com.norvonix.common.view.CommonTitleBar
import com.norvonix.common.view.PageSlidingIndicator
import com.norvonix.common.view.ViewPagerFixed
import com.taltevex.app.android.R
import com.taltevex.app.android.abstraction.BaseActivity
import com.taltevex.app.android.abstraction.BaseFragment
import com.taltevex.app.android.bean.MyUserTab
import com.taltevex.app.android.bean.MyUsers
import com.taltevex.app.android.framework.http.HttpClient
import com.taltevex.app.android.framework.http.callback.ResponseCallback
import com.taltevex.app.android.framework.image.ImageLoader2
import com.taltevex.app.android.util.ToastUtil
import com.taltevex.app.android.view.LoadingDialog

@SuppressLint("Registered")
class MyFriends : BaseActivity() {

    private var mAdapter: MyFriendsAdapter? = null
    private var mLoading: LoadingDialog? = null
    /**
     * Filled in the same order as mCategory from one response, so position i gives both the page
     * fragment and its title.
     */
    private var mFragments = ArrayList<MyFriendsFragment>()
    private var mCategory = ArrayList<MyUserTab.ResultsBean>()

    companion object {
        // Being an operator on the companion, this lets callers write MyFriends(context) to open
        // the screen; it returns nothing and only starts the activity.
        operator fun invoke(context: Context) {
            var intent = Intent()
            intent.setClass(context, MyFriends::class.java)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_myfriends)
        // The layout must be set before initView looks up views, and initView must run before
        // initData because initData dereferences mLoading.
        initBase()
        initView()
        initData()
    }

    private fun initView() {
        mLoading = LoadingDialog(getActivity())
        findViewById<CommonTitleBar>(R.id.common_titlebar)!!.setTitleText("我的好友")
    }

    private fun initData() {
        // The dialog stays up until the request finishes; both callbacks dismiss it.
        mLoading!!.show()
        HttpClient.with<Any, Any>(getActivity())
                .get()
                .url("https://api.shop.example/api/proxy/v1/my_users_tab")
                .enqueue(object : ResponseCallback<MyUserTab>() {
                    override fun onFailure(code: Int, msg: String?) {
                        mLoading!!.dismiss()
                        ToastUtil.getInstance().show(getActivity(), msg)
                    }

                    override fun onSuccess(code: Int, results: MyUserTab?) {
                        try {
                            mLoading!!.dismiss()
                            // Any other code leaves the pager without an adapter, so the screen
                            // shows only the title bar.
                            if (200 == code) {
                                // A null body or list throws here and falls into the catch below,
                                // which only prints the trace, so the pager stays empty.
                                mCategory = results!!.results!!

                                (0 until (results.results!!.size)).forEach {
                                    val fragment = MyFriendsFragment()
                                    val bundle = Bundle()
                                    bundle.putString("u_type", results.results!![it].title_type)
                                    fragment.arguments = bundle
                                    mFragments.add(fragment)
                                }
                                // The adapter is created only after mFragments is filled, so its
                                // first count already covers every tab.
                                mAdapter = MyFriendsAdapter(supportFragmentManager)
                                findViewById<ViewPagerFixed>(R.id.view_pager)!!.adapter = mAdapter
                                mAdapter!!.notifyDataSetChanged()
                                // The indicator is bound after the pager has its adapter, so it
                                // can read the titles from getPageTitle.
                                findViewById<PageSlidingIndicator>(R.id.tab_strip)!!
                                        .setViewPager(findViewById<ViewPagerFixed>(R.id.view_pager))
                            }
                        } catch (ex: Exception) {
                            ex.printStackTrace()
                        }
                    }
                })
    }

    private inner class MyFriendsAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {

        override fun getItem(position: Int): Fragment {
            return mFragments[position]
        }

        override fun getCount(): Int {
            // Returns the number of fragments, which is 0 until the tab request succeeds.
            return if (mFragments.isEmpty()) 0 else mFragments.size
        }

        override fun getPageTitle(position: Int): CharSequence? {
            // Indexes mCategory by page position, relying on it having the same length as
            // mFragments.
            return mCategory[position].title.toString()
        }

        // Pages are shown and hidden rather than detached, so their state is kept
        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val fragment = super.instantiateItem(container, position) as Fragment
            supportFragmentManager.beginTransaction().show(fragment).commitAllowingStateLoss()
            return fragment
        }

        /**
         * super is not called, so the fragment is only hidden and stays in the fragment manager;
         * instantiateItem shows it again.
         */
        override fun destroyItem(container: View, position: Int, `object`: Any) {
            val fragment = mFragments[position]
            supportFragmentManager.beginTransaction().hide(fragment).commitAllowingStateLoss()
        }
    }

    /**
     * Loads and lists the users of the single type given by the "u_type" argument.
     */
    class MyFriendsFragment : BaseFragment() {

        private var mListView: ListView? = null
        private var mData = ArrayList<MyUsers.ResultsBean>()

        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
            super.onCreateView(inflater, container, savedInstanceState)
            val rootView = inflater.inflate(R.layout.fragment_myfriends, null)
            mListView = rootView.findViewById(R.id.list_view)
            // The request runs on every view creation, so a recreated view reloads its list from
            // the server.
            initData()
            return rootView
        }

        private fun initData() {
            HttpClient.with<Any, Any>(context).get()
                    .url("https://api.shop.example/api/proxy/v1/my_users")
                    .addParam("u_type", arguments!!.getString("u_type"))
                    .enqueue(object : ResponseCallback<MyUsers>() {
                        override fun onSuccess(code: Int, results: MyUsers?) {
                            // Replaces the data and attaches a new adapter instead of notifying
                            // the old one; a null body or list throws here.
                            mData = results!!.results!!
                            mListView!!.adapter = MyFriendsAdapter()
                        }

                        override fun onFailure(code: Int, error: String?) {
                            ToastUtil.getInstance().show(context, error)
                        }
                    })
        }

        /**
         * Holds a row's child views so recycled rows skip the findViewById lookups.
         */
        private inner class ViewHolder {
            internal var mTitle: TextView? = null
            internal var mDataInfo: TextView? = null
            internal var mAv: ImageView? = null
        }

        private inner class MyFriendsAdapter : BaseAdapter() {

            override fun getCount(): Int {
                return mData.size
            }

            override fun getItem(position: Int): Any {
                return mData[position]
            }

            override fun getItemId(position: Int): Long {
                return position.toLong()
            }

            override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
                var view: View
                val viewHolder: ViewHolder
                // With no row to recycle, a new one is inflated and its holder is stored as the
                // tag; otherwise the tag of the recycled row gives the holder back.
                if (convertView == null) {
                    viewHolder = ViewHolder()
                    view = LayoutInflater.from(context).inflate(R.layout.item_myvip, null)
                    viewHolder.mTitle = view.findViewById(R.id.title)
                    viewHolder.mDataInfo = view.findViewById(R.id.date_info)
                    viewHolder.mAv = view.findViewById(R.id.avatar)
                    view.tag = viewHolder
                } else {
                    view = convertView
                    viewHolder = convertView.tag as ViewHolder
                }

                viewHolder.mTitle!!.text = mData[position].title
                viewHolder.mDataInfo!!.text = mData[position].date_info
                // A null or empty avatar falls back to the bundled drawable; any other value is
                // loaded as a URL.
                if (TextUtils.isEmpty(mData[position].avatar)) {
                    ImageLoader2.getInstance().loadResource(viewHolder.mAv, R.drawable.ic_av, 180, 0)
                } else {
                    ImageLoader2.getInstance().loadUrl(viewHolder.mAv, mData[position].avatar, 180, 0)
                }
                return view
            }
        }
    }
}
