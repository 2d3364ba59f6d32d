/*
 * Robolectric tests that drive the launcher activity end to end against the MediaStore provider
 * registered by Start.launch. launch() writes three sized, dated files into a temporary folder;
 * Start.launch scans them in and starts the activity. Each test then acts through the options
 * menu, the search view, row taps or the long-press menu, and uses idle() to settle the main
 * looper. It reads both pages back through Start's videosPage and foldersPage. Popups and dialogs
 * are reached through Robolectric's latest-shown record, so each helper must open one before
 * picking it.
 */
package android.player.hdvideoplayer.info_hdplayer.info_player_activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.player.hdvideoplayer.info_hdplayer.Player_VideoViewActivity;
import android.support.v7.app.AlertDialog;
import android.support.v7.view.menu.MenuBuilder;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.VideoView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowVideoView;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import info.hdmaxplayer.hdvideoplayer.R;

import static android.player.hdvideoplayer.info_hdplayer.info_player_activity.Start.foldersPage;
import static android.player.hdvideoplayer.info_hdplayer.info_player_activity.Start.idle;
import static android.player.hdvideoplayer.info_hdplayer.info_player_activity.Start.videosPage;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    /**
     * The two folders; the folder page's group rows are their full paths.
     */
    File a, b;
    /**
     * The activity's videoListListener, refreshListener, viewPager and videoData fields are read
     * directly, which works because this test shares the activity's package.
     */
    Info_Max_MainActivity activity;

    /**
     * Newest to oldest: b/Zoo.mkv, a/clip.final.mp4, a/Beach.mp4; smallest to largest: clip, Zoo, Beach.
     */
    @Before
    public void launch() throws Exception {
        a = folder.newFolder("a");
        b = folder.newFolder("b");
        video(a, "Beach.mp4", 300, 1);
        video(a, "clip.final.mp4", 100, 2);
        video(b, "Zoo.mkv", 200, 3);
        // Start.launch scans the whole temporary root, so all three files are in the provider
        // before the activity's first load.
        activity = Start.launch(folder.getRoot());
    }

    /**
     * setLength extends the file to the given size without writing its contents. The modified time
     * is set to that many days after the epoch, which Start.scan turns into date_added in seconds;
     * for example, day 3 gives 259,200,000 ms and date_added 259,200.
     */
    static File video(File folder, String name, long size, int day) throws Exception {
        File file = new File(folder, name);
        try (java.io.RandomAccessFile content = new java.io.RandomAccessFile(file, "rw")) {
            content.setLength(size);
        }
        // The L makes the product a long; as an int it would overflow from day 25 on, since 25 ×
        // 86,400,000 = 2,160,000,000 exceeds 2,147,483,647.
        file.setLastModified(day * 86_400_000L);
        return file;
    }

    @Test
    public void startShowsBothPagesNewestFirstWithFoldersSorted() throws Exception {
        assertEquals("HD MX PLAYER", activity.getSupportActionBar().getTitle());
        // Two pages: videos and folders.
        assertEquals(2, activity.viewPager.getAdapter().getCount());
        assertEquals(Arrays.asList("Zoo.mkv", "clip.final.mp4", "Beach.mp4"), videosPage(activity));
        // Folders are ordered by path, so a comes before b, while videos inside a folder keep the
        // newest-first order: clip (day 2) before Beach (day 1).
        assertEquals(Arrays.asList(a.getPath(), "  clip.final.mp4", "  Beach.mp4", b.getPath(), "  Zoo.mkv"), foldersPage(activity));

        // 3L << 30 is 3,221,225,472 bytes, beyond Integer.MAX_VALUE, so the size must stay a long
        // from the provider's _size column through to getSizes().
        File big = video(b, "Big.mkv", 3L << 30, 4);
        // Inserting the row makes the provider notify, and the activity reloads without being
        // asked; idle() delivers the result.
        Start.scan(big);
        idle();
        assertEquals(3L << 30, (long) activity.videoData.getSizes().get(big.getPath()));
    }

    /**
     * Builds a real menu through onCreateOptionsMenu, so the checked states and the search view
     * are the activity's own.
     */
    MenuBuilder menu(Info_Max_MainActivity activity) {
        MenuBuilder menu = new MenuBuilder(activity);
        activity.onCreateOptionsMenu(menu);
        return menu;
    }

    @Test
    public void sortReloadsChecksAndSurvivesRelaunch() {
        MenuBuilder menu = menu(activity);
        assertTrue(menu.findItem(R.id.sort_date_dsc).isChecked());
        activity.onOptionsItemSelected(menu.findItem(R.id.sort_size_asc));
        activity.onOptionsItemSelected(menu.findItem(R.id.action_search));
        idle();
        // The check mark follows the chosen sort; sizes clip 100, Zoo 200 and Beach 300 bytes give
        // the ascending order asserted next.
        assertTrue(menu.findItem(R.id.sort_size_asc).isChecked());
        assertEquals(Arrays.asList("clip.final.mp4", "Zoo.mkv", "Beach.mp4"), videosPage(activity));

        // A new activity in the same test still shows the size sort, so the choice must be stored
        // outside the activity instance.
        Info_Max_MainActivity relaunched = Robolectric.buildActivity(Info_Max_MainActivity.class).setup().get();
        idle();
        assertTrue(menu(relaunched).findItem(R.id.sort_size_asc).isChecked());
        assertEquals(Arrays.asList("clip.final.mp4", "Zoo.mkv", "Beach.mp4"), videosPage(relaunched));
    }

    @Test
    public void searchFiltersBothPagesIgnoringCaseKeepsFilterOnReloadAndBlankRestores() {
        MenuBuilder menu = menu(activity);
        SearchView search = (SearchView) menu.findItem(R.id.action_search).getActionView();
        // With submit false, setQuery fires only onQueryTextChange, which is the callback
        // SearchableLayout forwards.
        search.setQuery("CLIP", false);
        // No idle() is needed here: the filter applies at once to the data already loaded.
        assertEquals(Arrays.asList("clip.final.mp4"), videosPage(activity));
        // Folder b has no match, so it is dropped rather than shown empty.
        assertEquals(Arrays.asList(a.getPath(), "  clip.final.mp4"), foldersPage(activity));

        // A reload under a new sort must keep the query applied.
        activity.onOptionsItemSelected(menu.findItem(R.id.sort_name_asc));
        idle();
        assertEquals(Arrays.asList("clip.final.mp4"), videosPage(activity));

        // A blank query shows everything again, now sorted by name: uppercase B and Z sort before
        // lowercase c, which gives Beach, Zoo, clip.
        search.setQuery(" ", false);
        assertEquals(Arrays.asList("Beach.mp4", "Zoo.mkv", "clip.final.mp4"), videosPage(activity));
        assertEquals(Arrays.asList(a.getPath(), "  Beach.mp4", "  clip.final.mp4", b.getPath(), "  Zoo.mkv"), foldersPage(activity));

        // Uses create() without start(), so the query is typed after the menu exists but before
        // the activity starts, and the first load must still honor it.
        ActivityController<Info_Max_MainActivity> relaunch = Robolectric.buildActivity(Info_Max_MainActivity.class).create();
        ((SearchView) menu(relaunch.get()).findItem(R.id.action_search).getActionView()).setQuery("zoo", false);
        relaunch.start();
        idle();
        assertEquals(Arrays.asList("Zoo.mkv"), videosPage(relaunch.get()));
    }

    @Test
    public void tapOnARowPlaysTheShownListFromThatRowToItsEnd() {
        ((ListView) activity.videoListListener).performItemClick(null, 1, 1);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        List<String> videos = intent.getStringArrayListExtra("EXTRA_VIDEOS");
        assertEquals(3, videos.size());
        assertEquals(1, intent.getIntExtra("EXTRA_POSITION", -1));

        // The intent from the tap starts the player directly, which checks the extras contract
        // between the two activities.
        Player_VideoViewActivity player = Robolectric.buildActivity(Player_VideoViewActivity.class, intent).setup().get();
        // The player's VideoView is the only child of the content frame, since it was passed to
        // setContentView.
        ShadowVideoView video = shadowOf((VideoView) ((ViewGroup) player.findViewById(android.R.id.content)).getChildAt(0));
        assertEquals(new File(a, "clip.final.mp4").getPath(), video.getVideoPath());
        assertEquals("clip.final.mp4", player.getSupportActionBar().getTitle());
        // Calling the completion listener stands for the end of playback: position goes from 1 to
        // 2 and plays Beach, then reaches 3, equal to the size, and the player finishes.
        video.getOnCompletionListener().onCompletion(null);
        assertEquals(new File(a, "Beach.mp4").getPath(), video.getVideoPath());
        assertFalse(player.isFinishing());
        video.getOnCompletionListener().onCompletion(null);
        assertTrue(player.isFinishing());
    }

    @Test
    public void tapOnAVideoInAFolderPlaysThatFoldersList() {
        ExpandableListView page = (ExpandableListView) activity.refreshListener;
        // Group 0 must be expanded for flat position 2 to be a child: 0 is group a, 1 is
        // clip.final.mp4 and 2 is Beach.mp4, whose child index is 1.
        page.expandGroup(0);
        page.performItemClick(null, 2, 0);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // Only folder a's list goes to the player, in folder order, with the child index as the
        // start.
        assertEquals(Arrays.asList(new File(a, "clip.final.mp4").getPath(), new File(a, "Beach.mp4").getPath()),
                intent.getStringArrayListExtra("EXTRA_VIDEOS"));
        assertEquals(1, intent.getIntExtra("EXTRA_POSITION", -1));
    }

    void longPress(int row, int action) {
        ListView page = (ListView) activity.videoListListener;
        // Calls the long-click listener directly with a row view taken from the adapter, then
        // picks one item from the popup it opened.
        page.getOnItemLongClickListener().onItemLongClick(page, page.getAdapter().getView(row, null, page), row, row);
        // The popup is built inside the listener, so the test can reach it only through
        // Robolectric's record of the latest popup.
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(action));
    }

    static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    @Test
    public void deleteAfterConfirmRemovesTheFileAndItsRow() {
        // Row 0 is Zoo.mkv, the newest.
        longPress(0, R.id.long_press_menu_delete);
        // The file is still there until OK is pressed, so opening the dialog alone changes
        // nothing.
        assertTrue(new File(b, "Zoo.mkv").exists());
        confirm();
        assertFalse(new File(b, "Zoo.mkv").exists());
        assertEquals(Arrays.asList("clip.final.mp4", "Beach.mp4"), videosPage(activity));
        // Folder b lost its only video, so it no longer appears.
        assertEquals(Arrays.asList(a.getPath(), "  clip.final.mp4", "  Beach.mp4"), foldersPage(activity));
    }

    /**
     * Depth-first search for the first EditText under a view, because the dialog holds the input
     * as its content view without an id.
     */
    static EditText nameInput(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            EditText found = nameInput(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Returns the text the dialog first showed, then types the new name and confirms.
     */
    String rename(int row, String name) {
        longPress(row, R.id.long_press_menu_rename);
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText input = nameInput(dialog.getWindow().getDecorView());
        String shown = input.getText().toString();
        input.setText(name);
        confirm();
        return shown;
    }

    @Test
    public void renameKeepsTheExtensionOfTheLastDot() {
        // Row 1 is clip.final.mp4; the dialog shows clip.final, everything before the last dot,
        // and .mp4 is put back on.
        assertEquals("clip.final", rename(1, "holiday"));
        assertTrue(new File(a, "holiday.mp4").exists());
        assertFalse(new File(a, "clip.final.mp4").exists());
        // The renamed video keeps its row in the newest-first order.
        assertEquals(Arrays.asList("Zoo.mkv", "holiday.mp4", "Beach.mp4"), videosPage(activity));
    }

    @Test
    public void renameOfADotNameKeepsItWholeAndABlankNameRenamesNothing() throws Exception {
        // Day 4 makes .hidden the newest, so it is row 0; its only dot is the first character, so
        // no extension is split off.
        Start.scan(video(b, ".hidden", 50, 4));
        idle();
        assertEquals(".hidden", rename(0, "shown"));
        assertTrue(new File(b, "shown").exists());
        assertEquals("shown", videosPage(activity).get(0));

        // A blank name: the file keeps the name from the first rename.
        rename(0, "  ");
        assertTrue(new File(b, "shown").exists());
        assertEquals("shown", videosPage(activity).get(0));
    }

    @Test
    public void shareOffersTheVideoFileAsVideo() {
        // Row 2 is Beach.mp4, the oldest.
        longPress(2, R.id.long_press_menu_share);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        // The send intent is wrapped in a chooser; the inner intent is read from EXTRA_INTENT.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("video/*", send.getType());
        assertEquals(Uri.fromFile(new File(a, "Beach.mp4")), send.getParcelableExtra(Intent.EXTRA_STREAM));
    }
}
