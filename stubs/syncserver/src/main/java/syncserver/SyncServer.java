/*
 * Stands in for the application server that hosts the sync servlets and for the set-up of their
 * database: embedded Jetty (javax servlet namespace) serves ServletDriver at /db2e/db2eFilter and
 * MidpTestDriver at /db2e/MidpTestDriver on 127.0.0.1; embedded Derby keeps the nurse demo's
 * database "vnurse" in the data folder, made from vnurse.sql on first start.
 */
package syncserver;

import com.ibm.mobileservices.automation.midp.MidpTestDriver;
import com.ibm.mobileservices.servlet.ServletDriver;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Scanner;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.servlet.ServletContextHandler;
import org.eclipse.jetty.servlet.ServletHolder;

public class SyncServer {

    /**
     * java syncserver.SyncServer [port [data folder]]; the defaults are the properties
     * syncserver.port (9080) and syncserver.data (syncdata).
     */
    public static void main(String[] args) throws Exception {
        int port = Integer.parseInt(args.length > 0 ? args[0] : System.getProperty("syncserver.port", "9080"));
        File data = new File(args.length > 1 ? args[1] : System.getProperty("syncserver.data", "syncdata"));
        Server server = start(port, data);
        System.out.println("Sync server on http://127.0.0.1:" + port + "/db2e/db2eFilter, data in " + data.getAbsolutePath());
        server.join();
    }

    public static Server start(int port, File data) throws Exception {
        data.mkdirs();
        System.setProperty("derby.system.home", data.getAbsolutePath());
        if (!new File(data, "vnurse").exists())
            createDatabase();
        File pubs = new File(data, "vnurse.properties");
        try (InputStream in = SyncServer.class.getResourceAsStream("/vnurse.properties")) {
            Files.copy(in, pubs.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        Server server = new Server();
        ServerConnector connector = new ServerConnector(server);
        connector.setHost("127.0.0.1");
        connector.setPort(port);
        server.addConnector(connector);
        ServletContextHandler ctx = new ServletContextHandler(ServletContextHandler.SESSIONS);
        ctx.setResourceBase(data.getAbsolutePath());
        ServletHolder driver = new ServletHolder(ServletDriver.class);
        driver.setInitParameter("propfilelocation", pubs.getAbsolutePath());
        driver.setInitOrder(1);
        ctx.addServlet(driver, "/db2e/db2eFilter");
        ctx.addServlet(new ServletHolder(MidpTestDriver.class), "/db2e/MidpTestDriver");
        server.setHandler(ctx);
        server.start();
        return server;
    }

    /**
     * Runs vnurse.sql on a new database, then restarts it so that its authentication holds.
     */
    private static void createDatabase() throws Exception {
        String script;
        try (InputStream in = SyncServer.class.getResourceAsStream("/vnurse.sql");
             Scanner s = new Scanner(in, "UTF-8").useDelimiter("\\A")) {
            script = s.next();
        }
        try (Connection conn = DriverManager.getConnection("jdbc:derby:vnurse;create=true;user=dsyadmin;password=dsyadmin");
             Statement st = conn.createStatement()) {
            for (String sql : script.replaceAll("(?m)^--.*$", "").split(";")) {
                if (sql.trim().length() > 0)
                    st.execute(sql);
            }
        }
        try {
            DriverManager.getConnection("jdbc:derby:vnurse;shutdown=true;user=dsyadmin;password=dsyadmin");
        } catch (SQLException shutdown) {
            // Derby reports a shut down database with an exception
        }
    }
}
