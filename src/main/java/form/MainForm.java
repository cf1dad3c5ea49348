package form;

import common.LoginInfo;

import form.master.ExpensesMaster;
import form.master.ItemMaster;
import form.report.Deliveries;

import java.awt.Dimension;
import java.awt.EventQueue;
import java.util.function.Supplier;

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
        setTitle("Trading - " + LoginInfo.getUser().getUserCode());
        setDefaultCloseOperation(EXIT_ON_CLOSE);
        setPreferredSize(new Dimension(1280, 900));
        desktopPane.setName("desktopPane"); // NOI18N
        setContentPane(desktopPane);

        JMenu masterMenu = new JMenu("Masters");
        masterMenu.add(menuItem("Item Master", ItemMaster::new));
        masterMenu.add(menuItem("Expenses Master", ExpensesMaster::new));
        JMenu reportMenu = new JMenu("Reports");
        reportMenu.add(menuItem("Deliveries", Deliveries::new));
        JMenuBar menuBar = new JMenuBar();
        menuBar.add(masterMenu);
        menuBar.add(reportMenu);
        setJMenuBar(menuBar);
        pack();
    }

    private JMenuItem menuItem(String title, Supplier<BaseForm> form) {
        JMenuItem menuItem = new JMenuItem(title);
        menuItem.addActionListener(evt -> {
            BaseForm baseForm = form.get();
            baseForm.setTitle(title);
            desktopPane.add(baseForm);
            baseForm.setVisible(true);
        });
        return menuItem;
    }

    /**
     * Starts the program for the user whose code is the first argument.
     */
    public static void main(String[] args) {
        EventQueue.invokeLater(() -> {
            if (args.length > 0 && LoginInfo.signIn(args[0])) {
                new MainForm().setVisible(true);
            } else {
                JOptionPane.showMessageDialog(null, "Unknown user code: " + (args.length > 0 ? args[0] : ""));
                System.exit(1);
            }
        });
    }
}
