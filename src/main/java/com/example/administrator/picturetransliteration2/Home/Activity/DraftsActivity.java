/*
 * Shows the user's draft works (every request sends type "0") in a pull-to-refresh list, with
 * search, an edit mode for bulk delete, and per-row delete and rename. Every load goes through
 * list, which either empties mData or appends to it. The FilePresenter callbacks change mData and
 * then notify mFileFragmentAdapter, which was built around that same list. Edit mode exists only
 * as deleteView's visibility. The select-all flag and each row's deleteJudge flag decide which ids
 * a bulk delete sends.
 */
package com.example.administrator.picturetransliteration2.Home.Activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.administrator.picturetransliteration2.Base.BaseActivity;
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
 * 草稿箱
 *
 */
public class DraftsActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.TitleText)
    TextView TitleText;
    @BindView(R.id.LButton)
    ImageView LButton;
    @BindView(R.id.text)
    TextView text;
    /**
     * Visible only in edit mode; its visibility is the edit-mode state that the search listener
     * and deleteViewClick check.
     */
    @BindView(R.id.deleteView)
    View deleteView;
    @BindView(R.id.listview)
    ListView listview;
    @BindView(R.id.searchEdit)
    TextView     searchEdit;
    /**
     * Empty-state view, shown whenever a load leaves mData with no rows.
     */
    @BindView(R.id.noView)
    View         noView;
    @BindView(R.id.qxImg)
    ImageView qxImg;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;

    private FilePresenter mFilePresenter;
    /**
     * The list passed to the adapter: cleared on a fresh load, appended to on load-more, and
     * trimmed after successful deletes.
     */
    private List<UserWorkListBean> mData;
    private FileFragmentAdapter    mFileFragmentAdapter;
    /**
     * Select-all state shown by qxImg; reset to false each time edit mode is toggled.
     */
    private boolean QxJudge = false;

    @Override
    public int intiLayout() {
        return R.layout.home_activity_drafts;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        TitleText.setText("草稿箱");
        LButton.setImageResource(R.mipmap.home_backw);
        text.setText("编辑");
        mFilePresenter = new FilePresenter(this, mCompositeSubscriptions);

        mData = new ArrayList<>();
        // Row actions from the adapter come back here: a row delete calls del with that position,
        // and a rename calls addwork.
        mFileFragmentAdapter = new FileFragmentAdapter(this, mData, true, new FileFragmentAdapter.deleteCallback() {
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

        // mData is always empty at this point, so the empty view starts visible until the first
        // load in onResume fills it.
        if (mData.size() <= 0) {
            noView.setVisibility(View.VISIBLE);
        }

        // The keyboard's search action reloads from scratch with the current text as the name
        // filter. In edit mode a toast is shown instead, and false hands the action back to the
        // editor.
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (deleteView.getVisibility() == View.VISIBLE) {
                        new ToastUtil(DraftsActivity.this).getToast(false, "处于编辑状态无法搜索").show();
                        return false;
                    }
                    list(true);
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Also runs right after onCreate, so this is the first load; each return to the screen
        // drops the list and fetches it again.
        list(true);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        list(false);
        // 2000 is a delay in milliseconds before the load-more indicator closes; it does not wait
        // for the presenter's callback.
        refreshlayout.finishLoadMore(2000);
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        list(true);
        // As with load-more, the refresh indicator closes after a fixed 2000 ms delay.
        refreshlayout.finishRefresh(2000);
    }

    @OnClick(R.id.left_button)
    public void left_buttonClick() {
        finish();
    }

    /**
     * 编辑or取消
     */
    @OnClick(R.id.text)
    public void deleteViewClick() {
        // Toggles edit mode and always resets select-all to unchecked. Any open swipe row is
        // closed and forgotten so it does not stay open across modes.
        deleteView.setVisibility(deleteView.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        qxImg.setImageResource(R.mipmap.home_check0);
        QxJudge = false;
        mFileFragmentAdapter.setDeleteVisible();
        SwipeLayoutManager.getInstance().closeCurrentLayout();
        SwipeLayoutManager.getInstance().clearCurrentLayout();
    }

    /**
     * 删除
     */
    @OnClick(R.id.deleteText)
    public void deleteTextClick() {
        // Nothing is deleted until the user confirms; then del(null) removes every row flagged
        // deleteJudge.
        new OkDialog(this, "删除后不可恢复，您确定要删除？", new OkDialog.hd() {
            @Override
            public void hdff() {
                del(null);
            }
        }).show();
    }

    /**
     * 全选/取消全选
     */
    @OnClick(R.id.qxImg)
    public void qxImgClick(){
        // Flips the flag and copies it onto every row already in mData. For example, three rows
        // with QxJudge false become three flagged rows and QxJudge true. Rows appended by a later
        // load-more are not touched.
        if (QxJudge){
            qxImg.setImageResource(R.mipmap.home_check0);
        }else{
            qxImg.setImageResource(R.mipmap.home_check1);
        }
        QxJudge = !QxJudge;
        for (UserWorkListBean data : mData){
            data.setDeleteJudge(QxJudge);
        }
        mFileFragmentAdapter.notifyDataSetChanged();
    }

    /**
     * 列表
     */
    private void list(boolean isnew) {
        // The query always carries type "0", and adds name only when the search box is not empty;
        // the "" + turns the CharSequence into a String.
        Map<String, String> param = new HashMap<>();
        param.put("type", "0");
        if (!"".equals("" + searchEdit.getText())) {
            param.put("name", "" + searchEdit.getText());
        }

        // A fresh load empties the list and redraws at once, so old rows vanish before the
        // response arrives. isnew is also forwarded to listdraft.
        if (isnew) {
            mData.clear();
            mFileFragmentAdapter.notifyDataSetChanged();
        }

        mFilePresenter.listdraft(isnew, param, new BasePresenter.Callback() {
            @Override
            public void getData(Object data) {
                // The cast expects the presenter to deliver a List<UserWorkListBean>. The rows are
                // appended, so after a fresh load they form the whole list.
                List<UserWorkListBean> d = (List<UserWorkListBean>) data;
                mData.addAll(d);
                noView.setVisibility(mData.size() > 0 ? View.GONE : View.VISIBLE);
                mFileFragmentAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * 删除文件
     */
    public void del(final Integer position) {
        //关闭侧滑菜单
        SwipeLayoutManager.getInstance().closeCurrentLayout();
        SwipeLayoutManager.getInstance().clearCurrentLayout();

        // With a position, only that row's id is used. Without one, the ids of all flagged rows
        // are joined with commas: flagged ids 4 and 9 give "4,9". id stays null when nothing is
        // flagged.
        String id = null;
        final UserWorkListBean row = position != null ? mData.get(position) : null;
        if (position != null) {
            id = mData.get(position).getId();
        }else{
            for (UserWorkListBean data :mData){
                if (data.isDeleteJudge()) {
                    if (id == null) {
                        id = data.getId();
                    } else {
                        id += "," + data.getId();
                    }
                }
            }
        }

        // With nothing selected, no request is sent.
        if (id == null) {
            return;
        }

        mFilePresenter.del(id, new BasePresenter.Callback() {
            @Override
            public void getData(Object data) {
                // Rows are removed only after the presenter reports success. A bulk removal checks
                // each row's deleteJudge again at callback time rather than reusing the ids that
                // were sent.
                if (position != null) {
                    // The row captured when the delete started, so a reload in between loses nothing.
                    mData.remove(row);
                }else{
                    Iterator<UserWorkListBean> iterator = mData.iterator();
                    while (iterator.hasNext()) {
                        UserWorkListBean workListBean = iterator.next();
                        if (workListBean.isDeleteJudge()) {
                            // 通过Iterator删除，避免ConcurrentModificationException
                            iterator.remove();
                        }
                    }
                }
                mFileFragmentAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * The row object is captured now, and its name changes locally only in the success callback.
     * The id and type sent are the row's current values.
     */
    public void addwork(final int position, final String name) {
        final UserWorkListBean row = mData.get(position);
        Map<String, String> param = new HashMap<>();
        param.put("id", mData.get(position).getId());
        param.put("type", mData.get(position).getType());
        param.put("name", name);

        mFilePresenter.addwork(param, new BasePresenter.Callback() {
            @Override
            public void getData(Object data) {
                row.setName(name);
                mFileFragmentAdapter.notifyDataSetChanged();
            }
        });
    }
}
