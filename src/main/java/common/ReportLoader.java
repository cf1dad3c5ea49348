package common;

import java.sql.Connection;
import java.util.HashMap;
import java.util.Map;

import javax.persistence.EntityManager;
import javax.swing.table.TableModel;

import net.sf.jasperreports.engine.JRDataSource;
import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JasperCompileManager;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.JasperReport;
import net.sf.jasperreports.engine.data.JRTableModelDataSource;
import net.sf.jasperreports.view.JasperViewer;

/**
 * Fills the report reports/NAME.jrxml and shows it in a viewer that closes without ending the
 * program. Each method returns what it filled.
 */
public class ReportLoader {

    public static JasperPrint loadReport(String name, TableModel model) throws JRException {
        return loadReport(name, null, model, null);
    }

    /**
     * Fills the report from the rows of the table model. The entity manager is not needed.
     */
    public static JasperPrint loadReport(String name, Map params, TableModel model, EntityManager entityManager) throws JRException {
        return show(name, params, new JRTableModelDataSource(model), null);
    }

    /**
     * The report runs its own query through the entity manager's JDBC connection.
     */
    public static JasperPrint loadReport(String name, Map params, EntityManager entityManager) throws JRException {
        // unwrap reaches a connection only inside a transaction
        boolean began = !entityManager.getTransaction().isActive();
        if (began) {
            entityManager.getTransaction().begin();
        }
        try {
            return show(name, params, null, entityManager.unwrap(Connection.class));
        } finally {
            if (began) {
                entityManager.getTransaction().rollback();
            }
        }
    }

    private static JasperPrint show(String name, Map params, JRDataSource dataSource, Connection connection) throws JRException {
        JasperReport report = JasperCompileManager.compileReport(ReportLoader.class.getResourceAsStream("/reports/" + name + ".jrxml"));
        // the caller's map is left as it was
        Map<String, Object> parameters = params == null ? new HashMap<>() : new HashMap<>(params);
        JasperPrint print = dataSource != null
                ? JasperFillManager.fillReport(report, parameters, dataSource)
                : JasperFillManager.fillReport(report, parameters, connection);
        JasperViewer.viewReport(print, false);
        return print;
    }
}
