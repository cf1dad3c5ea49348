/*
 * Builds the main window after a successful sign-in and fills its screen with a desktop pane. Its
 * menu items each open a new BaseForm subclass inside that desktop. main signs in with the first
 * program argument on the Swing event thread. Only when sign-in succeeds does it construct the
 * window. Otherwise it shows the unknown code and exits.
 */
package form;

import common.LoginInfo;

import form.master.ExpensesMaster;
import form.master.ItemMaster;
import form.report.Deliveries;

import java.awt.EventQueue;
import java.awt.GraphicsEnvironment;
import java.beans.PropertyVetoException;

import javax.swing.JDesktopPane;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;

/**
 * The main window: a desktop in which its menu opens the forms.
 */
public class MainForm extends JFrame {

    private final JDesktopPane desktopPane = new JDesktopPane();

    public MainForm() {
        // getUser is non-null here only because main builds this window after signIn returns true.
        // Constructing MainForm without a successful sign-in throws NullPointerException.
        setTitle("Trading - " + LoginInfo.getUser().getUserCode());
        // Closing this window ends the whole program, including any open forms.
        setDefaultCloseOperation(EXIT_ON_CLOSE);
        // the screen less its task bars, with or without a window manager
        setBounds(GraphicsEnvironment.getLocalGraphicsEnvironment().getMaximumWindowBounds());
        desktopPane.setName("desktopPane"); // NOI18N
        setContentPane(desktopPane);

        JMenu masterMenu = new JMenu("Masters");
        masterMenu.add(menuItem("Item Master", ItemMaster.class));
        masterMenu.add(menuItem("Expenses Master", ExpensesMaster.class));
        JMenu reportMenu = new JMenu("Reports");
        reportMenu.add(menuItem("Deliveries", Deliveries.class));
        JMenuBar menuBar = new JMenuBar();
        menuBar.add(masterMenu);
        menuBar.add(reportMenu);
        setJMenuBar(menuBar);
    }

    /**
     * Each click creates a fresh form instance, so choosing the same item twice opens two separate
     * forms of that class.
     */
    private JMenuItem menuItem(final String title, final Class<? extends BaseForm> formClass) {
        JMenuItem menuItem = new JMenuItem(title);
        menuItem.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                openForm(title, formClass);
            }
        });
        return menuItem;
    }

    /**
     * Opens a new form of the class, maximized in the desktop.
     */
    private void openForm(String title, Class<? extends BaseForm> formClass) {
        try {
            // The form class needs an accessible no-argument constructor. Otherwise the reflective
            // call throws, and the exception is rethrown below as IllegalStateException.
            BaseForm baseForm = formClass.getDeclaredConstructor().newInstance();
            baseForm.setTitle(title);
            // The frame is added and made visible before setMaximum, so it has a desktop pane to
            // fill when maximized.
            desktopPane.add(baseForm);
            baseForm.setVisible(true);
            // This throws PropertyVetoException if a listener vetoes maximizing. That case is
            // wrapped below with the reflection failures.
            baseForm.setMaximum(true);
        } catch (ReflectiveOperationException | PropertyVetoException ex) {
            throw new IllegalStateException(ex);
        }
    }

    /**
     * Starts the program for the user whose code is the first argument.
     */
    public static void main(final String[] args) {
        // The sign-in lookup and window creation both run on the Swing event thread, as Swing
        // components must be built there.
        EventQueue.invokeLater(new Runnable() {

            public void run() {
                // The length check comes first, so with no argument signIn is never called and the
                // else branch runs.
                if (args.length > 0 && LoginInfo.signIn(args[0])) {
                    new MainForm().setVisible(true);
                } else {
                    // With no argument, the message ends with an empty code.
                    JOptionPane.showMessageDialog(null, "Unknown user code: " + (args.length > 0 ? args[0] : ""));
                    // Exit status 1 marks a failed start, whether the argument was missing or
                    // unknown.
                    System.exit(1);
                }
            }
        });
    }
}
