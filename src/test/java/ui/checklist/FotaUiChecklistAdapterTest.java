package ui.checklist;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.ui.list.ListItem;

/**
 * Pre-update checklist: the screen learns whether every checkable item is checked (the header is
 * not one), with how many of how many are.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class) // until BleConnectApplication is in the build
public class FotaUiChecklistAdapterTest {

    @Test
    public void reportsAllCheckedOnlyWhenEveryCheckableItemIs() {
        List<String> reports = new ArrayList<>();
        ChecklistAdapter adapter = new ChecklistAdapter(RuntimeEnvironment.getApplication(),
                (all, checked, total) -> {
                    reports.add(all + " " + checked + "/" + total);
                    return kotlin.Unit.INSTANCE;
                });

        adapter.setItems(Arrays.asList(
                new ListItem.Header(1, 2),
                new ListItem.Content(3, 0, 4, 5, true),
                new ListItem.ContentBullet(6, 0, 7, 8, 9, true),
                new ListItem.Content(10, 0, 11, 12, false)));
        assertEquals("false 2/3", reports.get(reports.size() - 1));

        adapter.setItems(Arrays.asList(
                new ListItem.Header(1, 2),
                new ListItem.Content(3, 0, 4, 5, true)));
        assertEquals("true 1/1", reports.get(reports.size() - 1));
    }
}
