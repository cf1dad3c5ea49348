/*
 * Drives the main window end to end: a known user code signs in, and three menu entries are
 * clicked on the event thread. The test then checks that the desktop pane holds one maximized
 * internal frame per entry. An unknown code is refused and leaves no user signed in.
 */
package form;

import common.LoginInfo;

import form.master.ExpensesMaster;
import form.master.ItemMaster;
import form.report.Deliveries;

import javax.swing.JDesktopPane;
import javax.swing.JInternalFrame;
import javax.swing.JMenuItem;

import org.junit.Before;
import org.junit.Test;

import static org.junit.Assert.*;
import static support.TestSupport.*;

public class MainFormTest {

    @Before
    public void setUp() throws Exception {
        reset();
    }

    @Test
    public void signsInAKnownUserAndOpensEveryForm() throws Exception {
        // The sign-in must succeed before the form is built, so the frames open for ADMIN.
        assertTrue(LoginInfo.signIn("ADMIN"));
        assertEquals("ADMIN", LoginInfo.getUser().getUserCode());
        Object[] frames = edt(() -> {
            MainForm main = new MainForm();
            main.setVisible(true);
            for (String title : new String[]{"Item Master", "Expenses Master", "Deliveries"}) {
                find(main.getJMenuBar(), title, JMenuItem.class).doClick();
            }
            // The frames are read before dispose, so the array still holds what the three clicks
            // opened.
            Object[] opened = ((JDesktopPane) main.getContentPane()).getAllFrames();
            main.dispose();
            return opened;
        });
        assertEquals(3, frames.length);
        assertTrue(frames[0] instanceof Deliveries || frames[1] instanceof Deliveries || frames[2] instanceof Deliveries);
        assertTrue(java.util.Arrays.stream(frames).anyMatch(f -> f instanceof ItemMaster));
        assertTrue(java.util.Arrays.stream(frames).anyMatch(f -> f instanceof ExpensesMaster));
        // Each opened frame must also be maximized, not just present.
        assertTrue(java.util.Arrays.stream(frames).allMatch(f -> ((JInternalFrame) f).isMaximum()));
    }

    @Test
    public void refusesAnUnknownUser() {
        assertFalse(LoginInfo.signIn("NOBODY"));
        assertNull(LoginInfo.getUser());
    }
}
