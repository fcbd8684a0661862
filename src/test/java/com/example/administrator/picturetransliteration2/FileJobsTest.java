/*
 * Exercises the file tab and the drafts screen under Robolectric. Each test signs up a fresh user
 * on the stub server and saves works or drafts straight through DataManager. It then drives the
 * list UI and compares the rows shown with what user_works/list reports. Names are read by asking
 * the adapter for every position, so off-screen rows count. Taps and swipes need laid-out children
 * from row(). Clicks idle the main looper afterwards, and await is used wherever a server answer
 * must arrive before the list changes.
 */
package com.example.administrator.picturetransliteration2;

import static com.example.administrator.picturetransliteration2.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.example.administrator.picturetransliteration2.Bean.HttpDataBean;
import com.example.administrator.picturetransliteration2.Home.Activity.AppActivity;
import com.example.administrator.picturetransliteration2.Home.Activity.DraftsActivity;
import com.example.administrator.picturetransliteration2.Home.Activity.RecognitionResultsActivity;
import com.example.administrator.picturetransliteration2.Home.Fragment.FileFragment;
import com.example.administrator.picturetransliteration2.Http.DataManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The file tab (FileFragment in AppActivity) and DraftsActivity, against the stub server. */
@RunWith(RobolectricTestRunner.class)
public class FileJobsTest {

    @Test
    public void fileTabPagesFiltersSearchesAndRefreshes() {
        // Eleven type-2 works, one type-3 work and one draft are saved. The draft must not appear
        // in the file tab.
        user();
        for (int i = 1; i <= 11; i++) work("2", "doc" + i, false);
        work("3", "trans", false);
        work("2", "a draft", true);
        View v = fileTab();
        ListView list = v.findViewById(R.id.listview);
        assertEquals(View.GONE, v.findViewById(R.id.noView).getVisibility());
        // The list is newest first. trans was saved after doc1 to doc11, so it leads, and the
        // first page holds ten of the twelve works.
        assertEquals(Arrays.asList("trans", "doc11"), names(list).subList(0, 2));
        SmartRefreshLayout refresh = v.findViewById(R.id.smartRefreshLayout);
        // autoLoadMore returns true when a load starts. The second page brings the count to all
        // twelve, with doc1, the oldest, at the end.
        assertTrue(refresh.autoLoadMore());
        await("the second page", () -> list.getCount() == 12);
        assertEquals("doc1", names(list).get(11));

        // the title's menu filters by kind: 翻译 3, 识别 1, 全部 0
        TextView title = v.findViewById(R.id.TitleText);
        // Tapping the title shows the sort menu. Picking a kind hides the menu, renames the title
        // and reloads from page one.
        click(title);
        assertEquals(View.VISIBLE, v.findViewById(R.id.sortView).getVisibility());
        click(v.findViewById(R.id.FyText));
        assertEquals("翻译", title.getText().toString());
        assertEquals(View.GONE, v.findViewById(R.id.sortView).getVisibility());
        await("translations", () -> names(list).equals(Arrays.asList("trans")));
        click(title);
        click(v.findViewById(R.id.SbText));
        assertEquals("识别", title.getText().toString());
        // 识别 covers the eleven type-2 works, so the first page again holds ten, led by doc11.
        await("recognitions", () -> list.getCount() == 10 && "doc11".equals(names(list).get(0)));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(refresh.autoLoadMore());
        await("the second page of recognitions", () -> list.getCount() == 11);
        click(title);
        click(v.findViewById(R.id.CkText));
        assertEquals("全部", title.getText().toString());
        // 全部 goes back to every work, and its first page shows ten of them.
        await("all works", () -> list.getCount() == 10);

        // search by name, and the empty view when nothing matches
        EditText search = v.findViewById(R.id.searchEdit);
        search.setText("doc1");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // doc11, doc10 and doc1 are the only names containing doc1, and they are listed newest
        // first.
        await("the search", () -> names(list).equals(Arrays.asList("doc11", "doc10", "doc1")));
        search.setText("nothing");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        await("the empty view", () -> v.findViewById(R.id.noView).getVisibility() == View.VISIBLE);
        assertEquals(0, list.getCount());
        assertEquals("无搜索后果", ((TextView) v.findViewById(R.id.noText)).getText().toString());

        // a refresh shows what was saved since
        search.setText("");
        // After the search is cleared and one more work is saved, a refresh reloads page one with
        // the new work at the top.
        work("2", "fresh", false);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(refresh.autoRefresh());
        await("the refresh", () -> list.getCount() == 10 && "fresh".equals(names(list).get(0)));
        assertEquals(View.GONE, v.findViewById(R.id.noView).getVisibility());
    }

    @Test
    public void editModeSelectsAndDeletesWithConfirmation() {
        user();
        // a, b and c are saved in that order, so the list shows c, b, a.
        String a = work("2", "a", false), b = work("2", "b", false);
        work("2", "c", false);
        View v = fileTab();
        ListView list = v.findViewById(R.id.listview);
        View deleteView = v.findViewById(R.id.deleteView);
        // R.id.text toggles edit mode. The delete bar appears and every row shows its check image.
        click(v.findViewById(R.id.text));
        assertEquals(View.VISIBLE, deleteView.getVisibility());
        assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.okImg).getVisibility());

        // no search while editing
        EditText search = v.findViewById(R.id.searchEdit);
        // While editing, a search is refused with a toast and the list keeps its three rows.
        search.setText("a");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("处于编辑状态无法搜索", ShadowToast.getTextOfLatestToast());
        assertEquals(3, list.getCount());
        search.setText("");

        // a tap marks the row instead of opening it; leaving edit mode clears the marks
        click(row(list, 0).findViewById(R.id.itemView));
        assertTrue(marked(list, 0));
        // A tap in edit mode only marks the row. Nothing is started, so the queue of started
        // intents stays empty.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        click(v.findViewById(R.id.text));
        assertEquals(View.GONE, deleteView.getVisibility());
        click(v.findViewById(R.id.text));
        // Turning edit mode off and on again leaves row 0 unmarked, so marks are not kept from one
        // edit session to the next.
        assertFalse(marked(list, 0));

        // delete the marked row, after confirmation
        click(row(list, 0).findViewById(R.id.itemView));
        click(v.findViewById(R.id.deleteText));
        Dialog ok = ShadowDialog.getLatestDialog();
        assertEquals("删除后不可恢复，您确定要删除？", ((TextView) ok.findViewById(R.id.titleText)).getText().toString());
        // Choosing no only closes the confirmation, and all three rows stay.
        ok.findViewById(R.id.noText).performClick();
        assertFalse(ok.isShowing());
        assertEquals(3, list.getCount());
        click(v.findViewById(R.id.deleteText));
        ShadowDialog.getLatestDialog().findViewById(R.id.okText).performClick();
        // Row 0 was c, so b and a remain in the list and on the server.
        await("the delete", () -> names(list).equals(Arrays.asList("b", "a")));
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList("b", "a"), stored("0"));

        // select all and delete: edit mode ends with the list
        click(v.findViewById(R.id.qxView));
        assertTrue(marked(list, 0) && marked(list, 1));
        click(v.findViewById(R.id.deleteText));
        ShadowDialog.getLatestDialog().findViewById(R.id.okText).performClick();
        await("the delete of all", () -> deleteView.getVisibility() == View.GONE);
        assertEquals(0, list.getCount());
        assertEquals("没有文档", ShadowToast.getTextOfLatestToast());
        assertEquals(new ArrayList<String>(), stored("0"));

        // with no rows edit mode is refused
        int toasts = ShadowToast.shownToastCount();
        // Tapping edit with an empty list raises exactly one more toast and leaves the delete bar
        // hidden.
        click(v.findViewById(R.id.text));
        assertEquals(View.GONE, deleteView.getVisibility());
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
        assertEquals("没有文档", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void swipeMenuRenamesAndDeletes() throws Exception {
        user();
        work("2", "a", false);
        work("2", "b", false);
        View v = fileTab();
        ListView list = v.findViewById(R.id.listview);
        View first = row(list, 0), second = row(list, 1);
        // The menu has two buttons, so a fully open row is expected to scroll by twice the first
        // button's width.
        int menu = first.findViewById(R.id.Button1Text).getWidth() * 2;
        swipe(list, 0);
        assertEquals(menu, first.getScrollX());
        // one row open at a time: touching another only closes the open one
        swipe(list, 1);
        // The second row's scrollX stays 0 because SwipeLayoutManager.isShouldSwipe allows only
        // the open row, or any row when none is open.
        assertEquals(0, second.getScrollX());

        // rename through PreservationDialog, prefilled with the name; an empty title is refused
        first.findViewById(R.id.Button1Text).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText name = dialog.findViewById(R.id.NameEdit);
        // The dialog starts with the row's current name, b, since b is newest and sits at row 0.
        assertEquals("b", name.getText().toString());
        name.setText("");
        dialog.findViewById(R.id.okText).performClick();
        assertEquals("请输入标题", ShadowToast.getTextOfLatestToast());
        // An empty title keeps the dialog open and shows the 请输入标题 toast.
        assertTrue(dialog.isShowing());
        name.setText("renamed");
        dialog.findViewById(R.id.okText).performClick();
        assertFalse(dialog.isShowing());
        await("the rename", () -> names(list).equals(Arrays.asList("renamed", "a")));
        assertEquals(Arrays.asList("renamed", "a"), stored("0"));

        // delete from the menu, after confirmation
        swipe(list, 1);
        row(list, 1).findViewById(R.id.Button2Text).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.okText).performClick();
        await("the delete", () -> names(list).equals(Arrays.asList("renamed")));
        assertEquals(Arrays.asList("renamed"), stored("0"));

        // a pull to refresh before the delete is answered: the answer leaves the reloaded rows alone
        work("2", "c", false);
        SmartRefreshLayout refresh = v.findViewById(R.id.smartRefreshLayout);
        assertTrue(refresh.autoRefresh());
        await("the new row", () -> names(list).equals(Arrays.asList("c", "renamed")));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        swipe(list, 1);
        row(list, 1).findViewById(R.id.Button2Text).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.okText).performClick();
        while (!stored("0").equals(Arrays.asList("c"))) Thread.sleep(10);
        // By this point the server holds only c, but the delete's answer has not yet run on the
        // main looper, because the loop above sleeps the thread instead of idling. This refresh
        // therefore starts before that answer is handled.
        assertTrue(refresh.autoRefresh());
        await("the reload", () -> names(list).equals(Arrays.asList("c")));
        // Neither the late answer nor the reload may show the network failure toast.
        assertFalse(ShadowToast.showedToast("网络连接失败，请稍后重试"));
    }

    @Test
    public void refusedRenameAndDeleteLeaveTheRow() {
        user();
        String id = work("2", "gone", false);
        View v = fileTab();
        ListView list = v.findViewById(R.id.listview);
        Map<String, String> map = new HashMap<>();
        map.put("ids", id);
        // The work is deleted on the server while the list still shows it, so every action on the
        // row is refused.
        assertEquals(0, new DataManager().postHttpData("user_works/del", map).toBlocking().first().getCode());

        swipe(list, 0);
        row(list, 0).findViewById(R.id.Button1Text).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.NameEdit)).setText("new");
        dialog.findViewById(R.id.okText).performClick();
        await("the refused rename", () -> "作品不存在".equals(ShadowToast.getTextOfLatestToast()));
        // The rename answers 作品不存在 and the row keeps its old name.
        assertEquals(Arrays.asList("gone"), names(list));

        // Resetting the toasts stops the rename's 作品不存在 from satisfying the delete's wait.
        ShadowToast.reset();
        row(list, 0).findViewById(R.id.Button2Text).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.okText).performClick();
        await("the refused delete", () -> "作品不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(Arrays.asList("gone"), names(list));
    }

    @Test
    public void tappingRowOpensTheWork() {
        user();
        // Types 2, 5, 1 and 4 are saved in that order and listed in reverse, so row i holds ids[3
        // - i].
        String[] types = {"2", "5", "1", "4"};
        String[] ids = new String[4];
        for (int i = 0; i < 4; i++) ids[i] = work(types[i], "w" + i, false);
        View v = fileTab();
        ListView list = v.findViewById(R.id.listview);
        // The rows hold types 4, 1, 5 and 2 in order, so the expected type extras are 表格识别 for 4,
        // 手写识别 for 1 and 文档结构化识别 for 5, with none for type 2.
        String[] titles = {"表格识别", "手写识别", "文档结构化识别", null};
        for (int i = 0; i < 4; i++) {
            click(row(list, i).findViewById(R.id.itemView));
            Intent intent = nextStarted();
            assertEquals(RecognitionResultsActivity.class.getName(), intent.getComponent().getClassName());
            assertEquals(ids[3 - i], intent.getStringExtra("wordid"));
            assertNull(intent.getStringExtra("draftid"));
            assertEquals(titles[i], intent.getStringExtra("type"));
        }
    }

    @Test
    public void draftsListSearchRenameOpenAndDelete() {
        user();
        // Eleven type-2 drafts, one type-4 draft and one saved work are created. The drafts screen
        // must list only the twelve drafts, ten per page.
        for (int i = 1; i <= 11; i++) work("2", "cg" + i, true);
        String table = work("4", "cg table", true);
        work("2", "saved", false);
        AppActivity app = app();
        click(app.findViewById(R.id.MeView));
        click(app.findViewById(R.id.cgView));
        DraftsActivity drafts = open(DraftsActivity.class);
        ListView list = drafts.findViewById(R.id.listview);
        await("the drafts", () -> list.getCount() == 10);
        assertEquals("草稿箱", ((TextView) drafts.findViewById(R.id.TitleText)).getText().toString());
        assertTrue(((SmartRefreshLayout) drafts.findViewById(R.id.smartRefreshLayout)).autoLoadMore());
        await("the second page", () -> list.getCount() == 12);
        assertFalse(names(list).contains("saved"));

        EditText search = drafts.findViewById(R.id.searchEdit);
        search.setText("table");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        await("the search", () -> names(list).equals(Arrays.asList("cg table")));
        // A draft opens RecognitionResultsActivity with draftid in place of wordid, and its type 4
        // gives the 表格识别 extra.
        click(row(list, 0).findViewById(R.id.itemView));
        Intent intent = nextStarted();
        assertEquals(RecognitionResultsActivity.class.getName(), intent.getComponent().getClassName());
        assertNull(intent.getStringExtra("wordid"));
        assertEquals(table, intent.getStringExtra("draftid"));
        assertEquals("表格识别", intent.getStringExtra("type"));

        // rename keeps it a draft
        swipe(list, 0);
        row(list, 0).findViewById(R.id.Button1Text).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.NameEdit)).setText("my table");
        dialog.findViewById(R.id.okText).performClick();
        await("the rename", () -> names(list).equals(Arrays.asList("my table")));
        // The renamed entry is still listed with isTemp 1, so it remains a draft.
        assertTrue(stored("1").contains("my table"));

        // edit mode: select all and delete
        search.setText("");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        await("all drafts", () -> list.getCount() == 10);
        click(drafts.findViewById(R.id.text));
        // In edit mode the search action is refused even with an empty field.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("处于编辑状态无法搜索", ShadowToast.getTextOfLatestToast());
        // With the search cleared, only the first page is loaded: my table and cg11 down to cg3.
        // Selecting all and deleting leaves the two oldest drafts, cg2 and cg1, while the saved
        // work is untouched.
        click(drafts.findViewById(R.id.qxImg));
        click(drafts.findViewById(R.id.deleteText));
        ShadowDialog.getLatestDialog().findViewById(R.id.okText).performClick();
        await("the delete", () -> list.getCount() == 0);
        assertEquals(Arrays.asList("cg2", "cg1"), stored("1"));
        assertEquals(Arrays.asList("saved"), stored("0"));
    }

    // ---- helpers ----

    private static void user() {
        // useServer can throw a checked exception. It is wrapped so that tests without throws
        // clauses can call user().
        try {
            useServer();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        // A fresh mobile gives each test its own user and so its own list of works.
        signUp(newMobile(), "abc123456");
    }

    /** Saves a work (or a draft) with the fields RecognitionResultsActivity sends; answers its id. */
    private static String work(String type, String name, boolean draft) {
        Map<String, String> map = new HashMap<>();
        map.put("type", type);
        map.put("name", name);
        // Images and the OCR result are left empty and the result text is built from the name. The
        // server answers with the new id as data.
        map.put("imgs", "");
        map.put("result", "text of " + name);
        map.put("orcResult", "");
        HttpDataBean bean = new DataManager().postHttpData(draft ? "user_works/saveTemp" : "user_works/add", map).toBlocking().first();
        assertEquals(bean.getMsg(), 0, bean.getCode());
        return (String) bean.getData();
    }

    /** Names the server holds for the user, newest first (isTemp "0" works, "1" drafts). */
    private static List<String> stored(String isTemp) {
        Map<String, String> map = new HashMap<>();
        map.put("isTemp", isTemp);
        // A limit of 100 is above anything a test saves, so one call returns every work of that
        // kind.
        map.put("limit", "100");
        List<String> out = new ArrayList<>();
        for (Object w : (List<?>) new DataManager().postHttpData("user_works/list", map).toBlocking().first().getData())
            out.add((String) ((Map<?, ?>) w).get("name"));
        return out;
    }

    /** Opens AppActivity, waits for the file tab's first load, then taps the tab (which reloads it). */
    private static View fileTab() {
        AppActivity app = app();
        FileFragment tab = null;
        // Scans every attached fragment and keeps the FileFragment among them.
        for (Fragment f : app.getSupportFragmentManager().getFragments()) if (f instanceof FileFragment) tab = (FileFragment) f;
        View v = tab.getView();
        ListView list = v.findViewById(R.id.listview);
        // The first load is done when the empty view is hidden. Tapping FileView reloads the tab,
        // and the second wait needs both adapter rows and laid-out children so that row() has
        // views to return.
        await("the first load", () -> v.findViewById(R.id.noView).getVisibility() == View.GONE);
        click(app.findViewById(R.id.FileView));
        await("the file tab", () -> list.getCount() > 0 && list.getChildCount() > 0);
        return v;
    }

    /** AppActivity, past its request for the storage permissions. */
    private static AppActivity app() {
        AppActivity app = Robolectric.buildActivity(AppActivity.class).setup().get();
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) ;
        return app;
    }

    private static List<String> names(ListView list) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getCount(); i++)
            out.add(((TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.NameText)).getText().toString());
        return out;
    }

    /** The row shown at position i, laid out. */
    private static View row(ListView list, int i) {
        idle();
        // getChildAt counts from the first visible position, so i is shifted by it. Idling first
        // lets the list finish laying out.
        return list.getChildAt(i - list.getFirstVisiblePosition());
    }

    private static boolean marked(ListView list, int i) {
        ImageView ok = row(list, i).findViewById(R.id.okImg);
        // A row counts as marked only when its check image was created from home_check1.
        return shadowOf(ok.getDrawable()).getCreatedFromResId() == R.mipmap.home_check1;
    }

    /** Drags row i to the left by a finger on the list. */
    private static void swipe(ListView list, int i) {
        View row = row(list, i);
        // The finger starts 5 px inside the right edge at the row's vertical middle. Ten moves of
        // 20 px each and the up event end it 200 px further left.
        float y = row.getTop() + row.getHeight() / 2f, x = list.getWidth() - 5;
        long t = SystemClock.uptimeMillis();
        touch(list, t, MotionEvent.ACTION_DOWN, x, y);
        for (int k = 1; k <= 10; k++) touch(list, t, MotionEvent.ACTION_MOVE, x - 20 * k, y);
        touch(list, t, MotionEvent.ACTION_UP, x - 200, y);
        idle();
    }

    private static void touch(View view, long down, int action, float x, float y) {
        // Every event shares the same down time, so all of them belong to one gesture. Each event
        // is recycled after dispatch.
        MotionEvent e = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0);
        view.dispatchTouchEvent(e);
        e.recycle();
    }

    /** A click, then the looper runs so ButterKnife re-arms its listener. */
    private static void click(View view) {
        // This click does not idle first. Callers that need layout go through row(), which idles
        // before returning the view.
        assertTrue(view.performClick());
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
