/*
 * Tests the circle (拍功圈) feed: posts with and without photos, likes, comments, the friends-only
 * view and deletion. publish() walks the release form and, with photos, the image picker, which
 * lists the folder named by the imagepicker.dir system property. The test points that property at
 * files it writes to a TemporaryFolder. Users are switched with TestHost.login, and one user's
 * posts show in another's circle after MessageApi.addFriend links them. Each circle() call builds
 * a new page, so its list is loaded afresh from the backend.
 */
package com.ralreto.jh.messages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lzy.imagepicker.ui.ImageGridActivity;
import com.ralreto.jh.R;
import com.ralreto.jh.TestHost;
import com.ralreto.jh.activity.CommentsActivity;
import com.ralreto.jh.activity.MyPawnActivity;
import com.ralreto.jh.activity.PawnCircleActivity;
import com.ralreto.jh.activity.PhotoGalleryActivity;
import com.ralreto.jh.activity.ReleasePawnActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import stubserver.MessageApi;

@RunWith(RobolectricTestRunner.class)
public class PawnCircleTest {
    /**
     * Each test gets its own folder for the picker's pictures, removed after the test.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /** The circle page (the old home's 拍功圈 entry starts it with no extras). */
    static PawnCircleActivity circle() {
        PawnCircleActivity page = Robolectric.buildActivity(PawnCircleActivity.class).setup().get();
        TestHost.idleUntil(() -> true);
        return page;
    }

    static ListView posts(Activity page, int id) {
        return ((com.handmark.pulltorefresh.library.PullToRefreshListView) page.findViewById(id)).getRefreshableView();
    }

    /** Writes the post from the circle page's 发布 icon; with photos, picks every photo of the picker folder first. */
    static void publish(PawnCircleActivity page, String text, boolean photos) {
        page.findViewById(R.id.release_pawn).performClick();
        ReleasePawnActivity form = Screens.open(ReleasePawnActivity.class);
        if (photos) {
            RecyclerView grid = form.findViewById(R.id.recyclerView);
            // Tapping the grid's first cell shows a chooser dialog, read on the next line.
            grid.findViewHolderForAdapterPosition(0).itemView.performClick();
            Dialog choose = ShadowDialog.getLatestDialog();
            // Item 1 of the chooser's list starts the picker for a result, which the next line
            // reads.
            shadowOf(Screens.first(choose.getWindow().getDecorView(), ListView.class)).performItemClick(1);
            ShadowActivity.IntentForResult pick = shadowOf(form).getNextStartedActivityForResult();
            // The picker is built from the intent the form started, so it gets the form's request
            // extras.
            ImageGridActivity picker = Robolectric.buildActivity(ImageGridActivity.class, pick.intent).setup().get();
            ListView files = Screens.first(picker.getWindow().getDecorView(), ListView.class);
            // Every file the picker lists is selected, so the post gets each picture in the
            // folder.
            for (int i = 0; i < files.getAdapter().getCount(); i++) {
                shadowOf(files).performItemClick(i);
            }
            Screens.withText(picker.getWindow().getDecorView(), "Done").performClick();
            // The picker's result code and data are fed into the form as the answer to its pick
            // request.
            shadowOf(form).receiveResult(pick.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
            // a person sends once the picked photos show; they are compressed meanwhile
            File compressed = new File(form.getCacheDir(), "luban_disk_cache");
            // Waits until the compression cache holds one file per picked photo; list() is null
            // until the folder exists, and with two pictures it waits for two files.
            TestHost.idleUntil(() -> compressed.list() != null && compressed.list().length == files.getAdapter().getCount());
        }
        ((EditText) form.findViewById(R.id.et_release_pawn)).setText(text);
        form.findViewById(R.id.release_pawn_commit).performClick();
        // The form finishing is the sign that the post was sent.
        TestHost.idleUntil(form::isFinishing);
    }

    /**
     * A friend's post and the user's own post with two photos show in the circle; the user likes and comments on
     * the friend's post, and 我的 shows only their own.
     */
    @Test
    public void postLikeAndComment() throws Exception {
        File dir = tmp.newFolder("pictures");
        // Two small images, 40 by 30 and 30 by 40 pixels, give the picker exactly two files.
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", new File(dir, "a.png"));
        ImageIO.write(new BufferedImage(30, 40, BufferedImage.TYPE_INT_RGB), "png", new File(dir, "b.png"));
        // The picker reads its folder from this property.
        System.setProperty("imagepicker.dir", dir.getPath());
        String friend = TestHost.login("13716000094");
        // The friend posts under their own login before the user's login.
        publish(circle(), "周末去看了腕表展", false);
        String me = TestHost.login("13716000004");
        // The friendship is added after the friend's post, and the circle then shows that post to
        // the user.
        TestHost.backend().area(MessageApi.class).addFriend(me, friend);

        publish(circle(), "新入手一块格林尼治，晒一下", true);
        PawnCircleActivity page = circle();
        ListView list = posts(page, R.id.lv_pawn);
        View mine = Screens.waitRow(list, "新入手一块格林尼治");
        // With two photos the second image slot shows and the third stays hidden.
        assertEquals(View.VISIBLE, mine.findViewById(R.id.image2_pawn).getVisibility());
        assertEquals(View.GONE, mine.findViewById(R.id.image3_pawn).getVisibility());
        mine.findViewById(R.id.image2_pawn).performClick();
        PhotoGalleryActivity gallery = Screens.open(PhotoGalleryActivity.class);
        // Tapping the second photo opens the gallery at 2 of 2.
        assertEquals("2/2", ((TextView) gallery.findViewById(R.id.tv_index)).getText().toString());
        View theirs = Screens.waitRow(list, "周末去看了腕表展");
        // The delete icon shows only on the user's own posts.
        assertEquals(View.GONE, theirs.findViewById(R.id.delete_pawn).getVisibility());

        theirs.findViewById(R.id.ll_zan_pawn).performClick();
        TextView likes = theirs.findViewById(R.id.zan_pawn);
        // The friend's post had no likes, so one tap makes it 赞1.
        TestHost.idleUntil(() -> "赞1".contentEquals(likes.getText()));
        // the post keeps the like when its row is bound again
        assertEquals("赞1", ((TextView) Screens.row(list, "周末去看了腕表展").findViewById(R.id.zan_pawn)).getText().toString());

        theirs.findViewById(R.id.ll_comments_pawn).performClick();
        CommentsActivity comments = Screens.open(CommentsActivity.class);
        comments.findViewById(R.id.bottom_comments).performClick();
        // The comment box is a PopupWindow, taken from the application shadow's latest popup.
        PopupWindow box = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((EditText) box.getContentView().findViewById(R.id.et_pop)).setText("哪个展？下次一起");
        box.getContentView().findViewById(R.id.published).performClick();
        Screens.waitRow(posts(comments, R.id.lv_comments), "哪个展？下次一起");

        // A new circle page reloads, so these counts come from the backend, not from the tapped
        // row.
        ListView again = posts(circle(), R.id.lv_pawn);
        View reread = Screens.waitRow(again, "周末去看了腕表展");
        assertEquals("赞1", ((TextView) reread.findViewById(R.id.zan_pawn)).getText().toString());
        assertEquals("评论1", ((TextView) reread.findViewById(R.id.comments_pawn)).getText().toString());

        // The head icon opens 我的, which lists only the user's own posts.
        page.findViewById(R.id.head_pawn).performClick();
        ListView own = posts(Screens.open(MyPawnActivity.class), R.id.lv_pawn);
        Screens.waitRow(own, "新入手一块格林尼治");
        assertNull(Screens.row(own, "周末去看了腕表展"));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Rules: an empty post is refused; a stranger's post stays out of the circle; a second tap takes a like back;
     * the author deletes a post and it is gone after a reload.
     */
    @Test
    public void emptyPostStrangerUnlikeAndDelete() {
        TestHost.login("13716000097");
        // The stranger posts, and no addFriend links them to the next user.
        publish(circle(), "陌生人的动态", false);
        TestHost.login("13716000008");
        PawnCircleActivity page = circle();
        page.findViewById(R.id.release_pawn).performClick();
        ReleasePawnActivity form = Screens.open(ReleasePawnActivity.class);
        // Committing with empty text shows the refusal at once, and the form stays open.
        form.findViewById(R.id.release_pawn_commit).performClick();
        assertEquals("发布内容不能为空", ShadowToast.getTextOfLatestToast());
        assertFalse(form.isFinishing());
        publish(page, "我的第一条动态", false);
        publish(page, "我的第二条动态", false);

        ListView list = posts(circle(), R.id.lv_pawn);
        View first = Screens.waitRow(list, "我的第一条动态");
        Screens.waitRow(list, "我的第二条动态");
        // The stranger's post stays out because the two users are not friends.
        assertNull(Screens.row(list, "陌生人的动态"));
        TextView likes = first.findViewById(R.id.zan_pawn);
        first.findViewById(R.id.ll_zan_pawn).performClick();
        TestHost.idleUntil(() -> "赞1".contentEquals(likes.getText()));
        first.findViewById(R.id.ll_zan_pawn).performClick();
        // The second tap takes the like back, so the counter returns to 赞0.
        TestHost.idleUntil(() -> "赞0".contentEquals(likes.getText()));

        first.findViewById(R.id.delete_pawn).performClick();
        TestHost.idleUntil(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        // After the delete toast the row is gone from the same list without a reload.
        assertNull(Screens.row(list, "我的第一条动态"));
        ListView reloaded = posts(circle(), R.id.lv_pawn);
        Screens.waitRow(reloaded, "我的第二条动态");
        // The reload confirms the backend removed the post.
        assertNull(Screens.row(reloaded, "我的第一条动态"));
    }
}
