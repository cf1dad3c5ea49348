package support;

import common.LoginInfo;

import form.BaseForm;
import form.MainForm;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

import javax.persistence.Persistence;
import javax.swing.AbstractButton;
import javax.swing.JDesktopPane;
import javax.swing.JDialog;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/** Database reset, sign-in and Swing helpers shared by the tests. */
public class TestSupport {

    /** Reloads the schema and the test data, empties the entity cache and signs ADMIN in. */
    public static void reset() throws Exception {
        try (Connection c = jdbc(); Statement s = c.createStatement()) {
            for (String file : new String[]{"src/main/resources/schema.sql", "src/test/resources/data.sql"}) {
                for (String sql : new String(Files.readAllBytes(Paths.get(file)), "UTF-8").split(";\\s*\n")) {
                    if (!sql.replaceAll("(?m)^--.*$", "").trim().isEmpty()) s.execute(sql);
                }
            }
        }
        Persistence.createEntityManagerFactory("PU").getCache().evictAll();
        LoginInfo.signIn("ADMIN");
    }

    public static Connection jdbc() throws Exception {
        return DriverManager.getConnection("jdbc:mariadb://localhost:3306/trading", "trading", "trading");
    }

    /** The first value of a query, e.g. a column of one row. */
    public static Object value(String sql) throws Exception {
        try (Connection c = jdbc(); java.sql.ResultSet rs = c.createStatement().executeQuery(sql)) {
            return rs.next() ? rs.getObject(1) : null;
        }
    }

    public static <T> T edt(Callable<T> task) throws Exception {
        AtomicReference<T> result = new AtomicReference<>();
        AtomicReference<Exception> error = new AtomicReference<>();
        SwingUtilities.invokeAndWait(() -> {
            try {
                result.set(task.call());
            } catch (Exception ex) {
                error.set(ex);
            }
        });
        if (error.get() != null) throw error.get();
        return result.get();
    }

    public static void run(Runnable task) throws Exception {
        SwingUtilities.invokeAndWait(task);
    }

    /** Opens the main window and, from its menu, the form of this title. */
    public static BaseForm open(String title) throws Exception {
        return edt(() -> {
            MainForm main = new MainForm();
            main.setVisible(true);
            find(main.getJMenuBar(), title, JMenuItem.class).doClick();
            return (BaseForm) ((JDesktopPane) main.getContentPane()).getAllFrames()[0];
        });
    }

    /** The component of this name (or, for buttons and menu items, this text) below root. */
    public static <T extends Component> T find(Component root, String name, Class<T> type) {
        if (type.isInstance(root) && (name.equals(root.getName())
                || root instanceof AbstractButton && name.equals(((AbstractButton) root).getText()))) {
            return type.cast(root);
        }
        Component[] children = root instanceof javax.swing.JMenu ? ((javax.swing.JMenu) root).getMenuComponents()
                : root instanceof Container ? ((Container) root).getComponents() : new Component[0];
        for (Component child : children) {
            T found = find(child, name, type);
            if (found != null) return found;
        }
        return null;
    }

    /** Clicks without waiting, for a button that opens a modal dialog. */
    public static void clickLater(AbstractButton button) {
        SwingUtilities.invokeLater(button::doClick);
    }

    public static void click(AbstractButton button) throws Exception {
        run(button::doClick);
    }

    /** Waits for a showing window of this type (for JDialog: a message box) and returns it. */
    public static <T extends Window> T waitFor(Class<T> type) throws Exception {
        for (int i = 0; i < 200; i++) {
            T window = edt(() -> {
                for (Window w : Window.getWindows()) {
                    if (type.isInstance(w) && w.isShowing() && (type != JDialog.class
                            || ((JDialog) w).getContentPane().getComponentCount() > 0 && ((JDialog) w).getContentPane().getComponent(0) instanceof JOptionPane)) {
                        return type.cast(w);
                    }
                }
                return null;
            });
            if (window != null) return window;
            Thread.sleep(50);
        }
        throw new AssertionError("no " + type.getSimpleName() + " showed");
    }

    /** Waits for a message box, closes it and returns its message. */
    public static String message() throws Exception {
        JDialog dialog = waitFor(JDialog.class);
        return edt(() -> {
            JOptionPane pane = (JOptionPane) dialog.getContentPane().getComponent(0);
            dialog.dispose();
            return String.valueOf(pane.getMessage());
        });
    }
}
