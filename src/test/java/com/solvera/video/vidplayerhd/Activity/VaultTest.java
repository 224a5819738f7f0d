/*
 * Exercises the private vault: setting its PIN, unlocking it, the forgot-PIN path, the list of
 * hidden files, the viewer's menu and the settings lock screen. Tests seed the vault's stored
 * values through DateUtils and hidden rows through MediaDatabase, then drive the screens. await
 * waits for the screens' background work, which setUp makes synchronous through the AsyncTask
 * executor. GalleryStore lists are static and shared, so tests read them only after the screen
 * under test has loaded them.
 */
package com.solvera.video.vidplayerhd.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import app.common.DialogUtils;
import app.media.model.CustomMedia;
import app.media.util.DateUtils;
import app.media.util.GalleryStore;
import app.media.util.MediaDatabase;

import com.solvera.video.vidplayerhd.R;

import java.io.File;
import java.io.FileOutputStream;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class VaultTest {

    static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * Polls at most 500 times, idling the main looper and sleeping 10 ms each round, which is
     * about five seconds in all. It does not fail when time runs out; the caller's assertions
     * catch that. The final idle runs anything the last finished work posted.
     */
    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A vault set up with PIN 1234 and answer "blue". */
    static void setUp() {
        // the vault's tasks run at once, their background part on the test's thread, as in the other screens' tests
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // These are the same keys and values the first-visit setup stores in
        // firstVisitSetsPinQuestionAndAnswer, so the vault opens to its PIN pad instead of the
        // setup screen.
        DateUtils.setValue(context(), "OneTime", "1");
        DateUtils.setValue(context(), "PinLock", "1234");
        DateUtils.setValue(context(), "SecurityQue", DialogUtils.getSecurityQuestions().get(0));
        DateUtils.setValue(context(), "SecurityAns", "blue");
    }

    /** A file hidden the way the app hides one: copied under a random name, original gone, row in "hide". */
    static CustomMedia hide(int id, String name) throws Exception {
        // Nothing is ever written at original, so the file exists at its original path only after
        // something restores it.
        File dir = new File(Environment.getExternalStorageDirectory(), "Pictures");
        dir.mkdirs();
        File original = new File(dir, name);
        // The id suffix keeps hidden copies apart when one test hides several files.
        File hidden = new File(dir, "qwertyuiopasdfghjklzxcvbnm" + id);
        try (FileOutputStream out = new FileOutputStream(hidden)) {
            // The copy holds the file's name as its bytes, so it is not empty and different copies
            // have different contents.
            out.write(name.getBytes());
        }
        CustomMedia media = new CustomMedia(id, 1, 0, "b", "", "Pictures", original.getPath());
        // addHidden stores the original path together with the hidden copy's path. This row is
        // what the vault lists and what restoring reads back.
        new MediaDatabase(context()).addHidden(media, hidden.getPath());
        return media;
    }

    static PrivateActivity unlockedVault() throws Exception {
        // Types the PIN from setUp, then waits until the adapter exists and the grid has a row. A
        // vault with no hidden rows would use up the whole wait here.
        PrivateActivity vault = Robolectric.buildActivity(PrivateActivity.class).setup().get();
        PinTestSupport.type(vault, "1234");
        await(() -> vault.adapter != null && vault.gridView.getCount() > 0);
        return vault;
    }

    /** V1: the first visit sets the PIN twice, a question and an answer, then opens the vault. */
    @Test
    public void firstVisitSetsPinQuestionAndAnswer() {
        // setUp is not called, so nothing is stored. The settings' private entry is then expected
        // to open the setup screen rather than the vault.
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.ll_private).performClick();
        Intent next = shadowOf(settings).getNextStartedActivity();
        assertEquals(SetLockSuperPinActivity.class.getName(), next.getComponent().getClassName());

        SetLockSuperPinActivity setup = Robolectric.buildActivity(SetLockSuperPinActivity.class, next).setup().get();
        // The PIN is entered twice. The bottom part with the question and answer stays hidden
        // until the second entry matches the first.
        PinTestSupport.type(setup, "2468");
        assertEquals(View.GONE, setup.bottomLayout.getVisibility());
        PinTestSupport.type(setup, "2468");
        assertEquals(View.VISIBLE, setup.bottomLayout.getVisibility());
        ((EditText) setup.findViewById(R.id.etAnswer)).setText("rex");
        setup.findViewById(R.id.llDone).performClick();

        // Done is expected to store the PIN, the OneTime mark, the answer and the first question,
        // then open the vault.
        assertEquals("2468", DateUtils.getValue(context(), "PinLock"));
        assertEquals("1", DateUtils.getValue(context(), "OneTime"));
        assertEquals("rex", DateUtils.getValue(context(), "SecurityAns"));
        assertEquals(DialogUtils.getSecurityQuestions().get(0), DateUtils.getValue(context(), "SecurityQue"));
        assertEquals(PrivateActivity.class.getName(), shadowOf(setup).getNextStartedActivity().getComponent().getClassName());
    }

    /** V2, V3: a wrong PIN counts; after three, the right answer reveals the PIN; the right PIN opens the list. */
    @Test
    public void vaultAsksForThePinAndRevealsItToTheRightAnswer() throws Exception {
        setUp();
        hide(7, "a.jpg");
        PrivateActivity vault = Robolectric.buildActivity(PrivateActivity.class).setup().get();
        // rlPrivate, the list area, stays gone while the vault is locked.
        assertEquals(View.GONE, vault.findViewById(R.id.rlPrivate).getVisibility());
        // Three wrong entries make the forgot link appear while the list stays hidden.
        for (int i = 0; i < 3; i++) {
            PinTestSupport.type(vault, "1111");
        }
        assertEquals(View.GONE, vault.findViewById(R.id.rlPrivate).getVisibility());
        assertEquals(View.VISIBLE, vault.forgotPasswordText.getVisibility());

        vault.forgotPasswordText.performClick();
        vault.passwordInput.setText("red");
        vault.doneLayout.performClick();
        // A wrong answer leaves the password text empty. The right answer shows the stored PIN in
        // the next step.
        assertEquals("", vault.passwordText.getText().toString());
        vault.passwordInput.setText("blue");
        vault.doneLayout.performClick();
        assertEquals("Your password is :- 1234", vault.passwordText.getText().toString());

        // Back closes the answer panel, so the PIN pad takes input again.
        vault.backButton.performClick();
        PinTestSupport.type(vault, "1234");
        // The list loads in a task, so this waits for a row. One hidden file gives a count of 1.
        await(() -> vault.gridView.getCount() > 0);
        assertEquals(View.VISIBLE, vault.findViewById(R.id.rlPrivate).getVisibility());
        assertEquals(1, vault.gridView.getCount());
    }

    /** V4: a hidden item opens in the private viewer; a video there plays from the vault list. */
    @Test
    public void hiddenItemOpensAndItsVideoPlays() throws Exception {
        setUp();
        hide(3, "clip.mp4");
        PrivateActivity vault = unlockedVault();
        GridView grid = vault.gridView;
        // performItemClick needs a view for position 0, made here from the adapter. The id passed
        // is 0.
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
        Intent open = shadowOf(vault).getNextStartedActivity();
        assertEquals(superShowPrivateImageActivity.class.getName(), open.getComponent().getClassName());

        superShowPrivateImageActivity viewer = Robolectric.buildActivity(superShowPrivateImageActivity.class, open).setup().get();
        // pagerAdapter is set once the viewer has loaded its items, so pages can be searched only
        // after this.
        await(() -> viewer.pagerAdapter != null);
        // findViewById on the pager finds the video button of the page shown. That is the only
        // page, since one file is hidden.
        viewer.viewPager.findViewById(R.id.imgVideo).performClick();
        Intent play = shadowOf(viewer).getNextStartedActivity();
        assertEquals(ActivityPlayer.class.getName(), play.getComponent().getClassName());
        assertEquals("PRIVATE", play.getStringExtra("FROM"));
        assertEquals(0, play.getIntExtra("video_position", -1));
        // GalleryStore.playlists is static. Its first entry's hidden path ends in the id 3 given
        // to hide, so the player's list is the vault's items.
        assertTrue(GalleryStore.playlists.get(0).newPath.endsWith("3"));
    }

    /** V5: select all, delete with its confirmation; make another public again; the grid is told of each change as its list changes. */
    @Test
    public void multiSelectDeletesAndMakesPublic() throws Exception {
        setUp();
        CustomMedia first = hide(1, "one.jpg");
        PrivateActivity vault = unlockedVault();
        // Checking a row starts the action mode whose menu the actions come from. menu_select then
        // checks every row.
        vault.gridView.setItemChecked(0, true);
        vault.actionMode.getMenu().performIdentifierAction(R.id.menu_select, 0);
        // Making the file public asks first. "yes" restores the file to its original path and
        // removes its row.
        vault.actionMode.getMenu().performIdentifierAction(R.id.menu_public, 0);
        ((android.app.Dialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).findViewById(R.id.yes).performClick();
        // The grid's count already equals its adapter's count right after the click. The list
        // behind the adapter must change together with the grid's notification, not behind it.
        assertEquals(vault.gridView.getCount(), vault.gridView.getAdapter().getCount());
        await(() -> new File(first.mediaPath).exists() && vault.mediaList.isEmpty());
        assertTrue(new File(first.mediaPath).exists());
        // Once the table is empty, getHiddenItems is expected to return null rather than an empty
        // list.
        assertEquals(null, new MediaDatabase(context()).getHiddenItems());

        CustomMedia second = hide(2, "two.jpg");
        // A new vault activity is opened over the second hidden file, because the first one's list
        // has been emptied.
        PrivateActivity again = unlockedVault();
        String hiddenPath = again.mediaList.get(0).newPath;
        again.gridView.setItemChecked(0, true);
        again.actionMode.getMenu().performIdentifierAction(R.id.menu_delete, 0);
        android.app.Dialog confirm = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // The warning counts the checked files, giving "1 files" for one.
        assertTrue(((TextView) confirm.findViewById(R.id.txtWarning)).getText().toString().contains("1 files"));
        confirm.findViewById(R.id.txtDialogConfirm).performClick();
        assertEquals(again.gridView.getCount(), again.gridView.getAdapter().getCount());
        await(() -> !new File(hiddenPath).exists() && again.mediaList.isEmpty());
        assertFalse(new File(hiddenPath).exists());
        // The original was never created by hide, so after the hidden copy is deleted neither path
        // exists.
        assertFalse(new File(second.mediaPath).exists());
    }

    /** V9: the lock screen opens the settings on the right PIN; three wrong ones show "forgot". */
    @Test
    public void lockScreenGuardsTheSettings() {
        setUp();
        SuperPinLockScreenActivity lock = Robolectric.buildActivity(SuperPinLockScreenActivity.class).setup().get();
        for (int i = 0; i < 3; i++) {
            // The lock screen counts wrong PINs the same way the vault does: after three, the
            // forgot view appears.
            PinTestSupport.type(lock, "0000");
        }
        assertEquals(View.VISIBLE, lock.forgotPassView.getVisibility());
        lock.forgotPassView.performClick();
        lock.passEdit.setText("blue");
        lock.doneLayout.performClick();
        assertEquals("Your password is :- 1234", lock.passHintView.getText().toString());
        lock.backButton.performClick();
        // The right PIN starts the settings and finishes the lock screen, so back cannot return to
        // it.
        PinTestSupport.type(lock, "1234");
        assertEquals(SettingActivity.class.getName(), shadowOf(lock).getNextStartedActivity().getComponent().getClassName());
        assertTrue(lock.isFinishing());
    }

    /** V10 and the settings: the slideshow delay and the vibrate switch are stored; keys vibrate when on. */
    @Test
    public void settingsStoreDelayAndVibrate() {
        setUp();
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.ll_change_slideshow).performClick();
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.txtInterval)).setText("5");
        dialog.findViewById(R.id.txtDialogConfirm).performClick();
        // The interval is stored as text under "SlideTimeDelay" and shown with " s" after it.
        assertEquals("5", DateUtils.getValue(context(), "SlideTimeDelay"));
        assertEquals("5 s", ((TextView) settings.findViewById(R.id.txtSecond)).getText().toString());

        SuperPinLockScreenActivity quiet = Robolectric.buildActivity(SuperPinLockScreenActivity.class).setup().get();
        // setHasVibrator(true) makes any vibrate call get recorded. With the setting still off,
        // the recorded time stays 0 ms.
        shadowOf(quiet.getSystemService(android.os.Vibrator.class)).setHasVibrator(true);
        PinTestSupport.type(quiet, "1");
        assertEquals(0, shadowOf(quiet.getSystemService(android.os.Vibrator.class)).getMilliseconds());

        // The switch stores "1". A lock screen built after that reads it and vibrates for 50 ms on
        // a key press.
        settings.findViewById(R.id.switchVibrate).performClick();
        assertEquals("1", DateUtils.getValue(context(), "Vibrate"));
        SuperPinLockScreenActivity lock = Robolectric.buildActivity(SuperPinLockScreenActivity.class).setup().get();
        shadowOf(lock.getSystemService(android.os.Vibrator.class)).setHasVibrator(true);
        PinTestSupport.type(lock, "1");
        assertEquals(50, shadowOf(lock.getSystemService(android.os.Vibrator.class)).getMilliseconds());
    }

    /** V6: the private viewer's menu acts on the page shown: details, rename, share, slideshow, unhide, delete; the title counts what is left. */
    @Test
    public void privateViewerMenuActsOnTheShownItem() throws Exception {
        setUp();
        // Three hidden files get ids 0, 1 and 2. The viewer opens at pos 1, which shows a.jpg, the
        // second of three, hence "2 OF 3".
        hide(0, "c.jpg");
        CustomMedia first = hide(1, "a.jpg");
        hide(2, "b.jpg");
        Intent open = new Intent(context(), superShowPrivateImageActivity.class).putExtra(GalleryStore.mediaIdKey, 2).putExtra("pos", 1);
        superShowPrivateImageActivity viewer = Robolectric.buildActivity(superShowPrivateImageActivity.class, open).setup().get();
        await(() -> viewer.pagerAdapter != null);
        assertEquals("2 OF 3", viewer.titleText.getText().toString());

        shadowOf(viewer).clickMenuItem(R.id.menu_detail);
        android.app.Dialog details = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // The details dialog shows the original file name, not the hidden copy's name.
        assertEquals("a.jpg", ((TextView) details.findViewById(R.id.tvTitleFinal)).getText().toString());
        details.findViewById(R.id.tvInfoClose).performClick();

        shadowOf(viewer).clickMenuItem(R.id.menu_rename);
        android.app.Dialog rename = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        ((EditText) rename.findViewById(R.id.txtRename)).setText("sea");
        rename.findViewById(R.id.txtDialogConfirm).performClick();
        // Renaming changes where the file will be restored: a.jpg becomes sea.jpg in the same
        // folder. That path is stored in row 1 of the hidden table.
        File restored = new File(new File(first.mediaPath).getParent(), "sea.jpg");
        assertEquals(restored.getPath(), new MediaDatabase(context()).getHiddenItems().get(1).path);

        shadowOf(viewer).clickMenuItem(R.id.menu_share);
        // Share starts a chooser. The actual share intent is its EXTRA_INTENT, and its stream is a
        // content URI rather than a file path.
        Intent share = shadowOf(viewer).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getParcelableExtra(Intent.EXTRA_STREAM).toString().startsWith("content://"));

        shadowOf(viewer).clickMenuItem(R.id.menu_slide);
        Intent slides = shadowOf(viewer).getNextStartedActivity();
        assertEquals(SlideShowActivity.class.getName(), slides.getComponent().getClassName());
        // The slideshow is told by from_private that its items are hidden ones.
        assertTrue(slides.getBooleanExtra("from_private", false));

        // The hidden path is read before unhiding, because unhiding removes this playlist entry.
        String hiddenCopy = GalleryStore.playlists.get(1).newPath;
        shadowOf(viewer).clickMenuItem(R.id.lock);
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
        // Waits until the file is back as sea.jpg and the playlist is down to two. The hidden copy
        // is then gone and the title reads "2 OF 2".
        await(() -> restored.exists() && GalleryStore.playlists.size() == 2);
        assertTrue(restored.exists());
        assertFalse(new File(hiddenCopy).exists());
        assertEquals("2 OF 2", viewer.titleText.getText().toString());

        // Delete acts on the page shown, here page 0, which leaves one item.
        viewer.viewPager.setCurrentItem(0);
        shadowOf(viewer).clickMenuItem(R.id.delete);
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.txtDialogConfirm).performClick();
        assertEquals("1 OF 1", viewer.titleText.getText().toString());

        // Deleting the last item removes its hidden copy and finishes the viewer, since nothing is
        // left to show.
        String last = GalleryStore.playlists.get(0).newPath;
        shadowOf(viewer).clickMenuItem(R.id.delete);
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.txtDialogConfirm).performClick();
        assertFalse(new File(last).exists());
        assertTrue(viewer.isFinishing());
    }
}
