/*
 * Lists the user's works in a pull-to-refresh, load-more list, filtered by a type picked from a
 * sort menu and by a name typed in the search box. list() builds the query map and sends it
 * through FilePresenter, then appends the results to mData. An edit mode shows a delete bar and
 * per-row checkboxes, and select-all flips every row's deleteJudge. Deletes and renames go to the
 * presenter, and the local rows change only in its success callback.
 */
package com.example.administrator.picturetransliteration2.Home.Fragment;

import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.administrator.picturetransliteration2.Base.BaseFragment;
import com.example.administrator.picturetransliteration2.Base.BasePresenter;
import com.example.administrator.picturetransliteration2.Bean.UserWorkListBean;
import com.example.administrator.picturetransliteration2.Home.Adapter.FileFragmentAdapter;
import com.example.administrator.picturetransliteration2.Home.Dialog.OkDialog;
import com.example.administrator.picturetransliteration2.Home.Presenter.Fragment.FilePresenter;
import com.example.administrator.picturetransliteration2.R;
import com.example.administrator.picturetransliteration2.Util.ToastUtil;
import com.example.administrator.picturetransliteration2.View.SwipeLayout.SwipeLayoutManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 类描述：我的文件
 */

public class FileFragment extends BaseFragment implements OnRefreshListener, OnLoadMoreListener {

    private FilePresenter mFilePresenter;
    /**
     * The type filter sent with every list request: "0", "1" or "3" for the menu entries titled
     * all, recognition and translation.
     */
    private String listtype = "0";
    /**
     * The select-all state, shown by qxImg's check icon. It is reset to false whenever edit mode
     * is toggled or the list becomes empty.
     */
    private boolean QxJudge = false;
    /**
     * The same list object is handed to the adapter. It is changed in place (clear, addAll,
     * remove), and each change is followed by notifyDataSetChanged.
     */
    private List<UserWorkListBean> mData;
    private FileFragmentAdapter mFileFragmentAdapter;

    @BindView(R.id.relative)
    View relative;
    @BindView(R.id.TitleText)
    TextView TitleText;
    @BindView(R.id.zIcon)
    ImageView zIcon;
    @BindView(R.id.text)
    TextView text;
    @BindView(R.id.sortView)
    View sortView;
    @BindView(R.id.deleteView)
    View deleteView;
    @BindView(R.id.listview)
    ListView listview;
    @BindView(R.id.searchEdit)
    TextView searchEdit;
    @BindView(R.id.noView)
    View noView;
    @BindView(R.id.qxImg)
    ImageView qxImg;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.noImg)
    ImageView noImg;
    @BindView(R.id.noText)
    TextView noText;

    @Override
    protected int intiLayout() {
        return R.layout.home_fragment_file;
    }

    @Override
    public void operation(View view) {
        // Touching the root moves focus to it and away from the search field. Returning false lets
        // the touch keep being dispatched.
        relative.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                relative.setFocusable(true);
                relative.setFocusableInTouchMode(true);
                relative.requestFocus();
                return false;
            }
        });
        TitleText.setText("全部");
        zIcon.setImageResource(R.mipmap.home_down);
        zIcon.setVisibility(View.VISIBLE);
        text.setText("编辑");
        mFilePresenter = new FilePresenter(getContext(), mCompositeSubscriptions);
        mData = new ArrayList<>();
        // The adapter reports single-row deletes and renames by position, which del and addwork
        // then resolve against mData.
        mFileFragmentAdapter = new FileFragmentAdapter(getContext(), mData, false, new FileFragmentAdapter.deleteCallback() {
            @Override
            public void delete(int position) {
                del(position);
            }

            @Override
            public void setName(int position, String name) {
                addwork(position, name);
            }
        });

        smartRefreshLayout.setOnRefreshListener(this);
        smartRefreshLayout.setOnLoadMoreListener(this);
        listview.setAdapter(mFileFragmentAdapter);
        // mData was created empty just above, so the empty view is always visible at this point.
        if (mData.size() <= 0) {
            noView.setVisibility(View.VISIBLE);
        }

        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // A search is refused while the delete bar is visible. Returning false leaves
                    // the IME action unconsumed.
                    if (deleteView.getVisibility() == View.VISIBLE) {
                        new ToastUtil(getContext()).getToast(false, "处于编辑状态无法搜索").show();
                        return false;
                    }
                    // Before reloading, the empty view switches to its no-search-results image and
                    // text, so an empty response reads as no match.
                    noImg.setImageResource(R.drawable.home_kongsousuo);
                    noText.setText("无搜索后果");
                    list(true);
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        list(false);
        // finishLoadMore(2000) stops the spinner after 2000 ms, whether or not the request has
        // returned yet.
        refreshlayout.finishLoadMore(2000);
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        list(true);
        refreshlayout.finishRefresh(2000);
    }

    @Override
    public void LazyLoad() {
        // This is the first load, starting from a cleared list with the current filter.
        list(true);
    }

    @OnClick({R.id.TitleText})
    public void textClick() {
        sortView.setVisibility(sortView.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }

    @OnClick({R.id.text})
    public void deleteViewClick() {
        // With no rows, edit mode cannot be entered: the bar is forced hidden and a "no documents"
        // toast shows.
        if (mData.size() == 0) {
            deleteView.setVisibility(View.GONE);
            new ToastUtil(getContext()).getToast(false, "没有文档").show();
        } else {
            deleteView.setVisibility(deleteView.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        }
        // Entering and leaving edit mode both reset the select-all icon and flag, update the
        // adapter's checkbox visibility, and close any swiped-open row.
        qxImg.setImageResource(R.mipmap.home_check0);
        QxJudge = false;
        mFileFragmentAdapter.setDeleteVisible();
        SwipeLayoutManager.getInstance().closeCurrentLayout();
        SwipeLayoutManager.getInstance().clearCurrentLayout();
    }

    @OnClick({R.id.qxView})
    public void qxImgClick() {
        if (QxJudge) {
            qxImg.setImageResource(R.mipmap.home_check0);
        } else {
            qxImg.setImageResource(R.mipmap.home_check1);
        }
        // The flag is flipped first and then copied to every row, so one tap checks all rows and
        // the next unchecks all rows.
        QxJudge = !QxJudge;
        for (UserWorkListBean bean : mData) {
            bean.setDeleteJudge(QxJudge);
        }
        mFileFragmentAdapter.notifyDataSetChanged();
    }

    @OnClick({R.id.deleteText})
    public void deleteTextClick() {
        // A confirmation is shown first. del(null) then deletes every checked row rather than a
        // single position.
        new OkDialog(getContext(), "删除后不可恢复，您确定要删除？", new OkDialog.hd() {
            @Override
            public void hdff() {
                del(null);
            }
        }).show();
    }

    @OnClick({R.id.CkText})
    public void CkTextClick() {
        TitleText.setText("全部");
        // Each sort entry sets the type code, closes the menu and reloads from scratch.
        listtype = "0";
        sortView.setVisibility(View.GONE);
        list(true);
    }

    @OnClick({R.id.SbText})
    public void SbTextClick() {
        TitleText.setText("识别");
        listtype = "1";
        sortView.setVisibility(View.GONE);
        list(true);
    }

    @OnClick({R.id.FyText})
    public void FyTextClick() {
        TitleText.setText("翻译");
        listtype = "3";
        sortView.setVisibility(View.GONE);
        list(true);
    }

    /**
     * Refresh clears the list up front and is passed to the presenter along with the filter. For
     * example, type "1" with search text abc sends {type=1, name=abc}.
     */
    private void list(final boolean Refresh) {
        if (Refresh) {
            mData.clear();
            mFileFragmentAdapter.notifyDataSetChanged();
        }
        Map map = new HashMap();
        map.put("type", listtype);
        // The search text is converted to a String by concatenation. An empty box omits the name
        // key, so the list is filtered by type alone.
        if (!"".equals(searchEdit.getText() + "")) {
            map.put("name", searchEdit.getText() + "");
        }
        mFilePresenter.list(Refresh, map, null, new BasePresenter.Callback() {
            @Override
            public void getData(Object object) {
                // Clearing again on the response means a refresh result replaces whatever mData
                // holds at that moment, not only what it held when the request was sent.
                if (Refresh) {
                    mData.clear();
                    mFileFragmentAdapter.notifyDataSetChanged();
                }
                // The callback object is cast unchecked, so the presenter must deliver a
                // List<UserWorkListBean>.
                List<UserWorkListBean> mData2 = (List<UserWorkListBean>) object;
                mData.addAll(mData2);
                // The empty view tracks the combined list size after the append.
                noView.setVisibility(mData.size() > 0 ? View.GONE : View.VISIBLE);
                mFileFragmentAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * A non-null position deletes that single row. Null deletes every row whose deleteJudge is
     * set, sending their ids joined by commas (checked ids 5 and 9 give "5,9").
     */
    public void del(final Integer position) {
        // Any swiped-open row is closed before the list changes underneath it.
        SwipeLayoutManager.getInstance().closeCurrentLayout();
        SwipeLayoutManager.getInstance().clearCurrentLayout();
        String id = null;
        final UserWorkListBean row = position != null ? mData.get(position) : null;
        if (position != null) {
            id = mData.get(position).getId();
        } else {
            for (UserWorkListBean bean : mData) {
                if (bean.isDeleteJudge()) {
                    if (id == null) {
                        id = bean.getId();
                    } else {
                        id += "," + bean.getId();
                    }
                }
            }
        }
        // Nothing is checked, so no request is sent.
        if (id == null) {
            return;
        }
        mFilePresenter.del(id, new BasePresenter.Callback() {
            @Override
            public void getData(Object object) {
                // The same rows are removed locally only after the server callback. row is the
                // item captured when the delete started, so a reload in between loses nothing.
                if (position != null) {
                    mData.remove(row);
                } else {
                    for (Iterator<UserWorkListBean> it = mData.iterator(); it.hasNext(); ) {
                        UserWorkListBean bean = it.next();
                        if (bean.isDeleteJudge()) {
                            // Rows are removed through the iterator, because removing them from
                            // mData during the for-each would throw
                            // ConcurrentModificationException.
                            it.remove();
                        }
                    }
                }
                mFileFragmentAdapter.notifyDataSetChanged();
                // When the last row is deleted, edit mode is left the same way deleteViewClick
                // leaves it.
                if (mData.size() == 0) {
                    deleteView.setVisibility(View.GONE);
                    new ToastUtil(getContext()).getToast(false, "没有文档").show();
                    qxImg.setImageResource(R.mipmap.home_check0);
                    QxJudge = false;
                    mFileFragmentAdapter.setDeleteVisible();
                    SwipeLayoutManager.getInstance().closeCurrentLayout();
                    SwipeLayoutManager.getInstance().clearCurrentLayout();
                }

            }
        });
    }

    /**
     * The row is captured before the request, and only its name changes on success. The request
     * sends the row's id, its existing type and the new name.
     */
    public void addwork(final int position, final String name) {
        final UserWorkListBean row = mData.get(position);
        Map<String, String> map = new HashMap<>();
        map.put("id", mData.get(position).getId());
        map.put("type", mData.get(position).getType());
        map.put("name", name);
        mFilePresenter.addwork(map, new BasePresenter.Callback() {
            @Override
            public void getData(Object object) {
                row.setName(name);
                mFileFragmentAdapter.notifyDataSetChanged();
            }
        });
    }

}
