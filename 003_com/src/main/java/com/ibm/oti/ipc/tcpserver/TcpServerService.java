package com.ibm.oti.ipc.tcpserver;

import com.ibm.ive.midp.ams.server.service.Service;
import com.ibm.oti.ipc.tcpserver.server.TcpServer;

/**
 * AMS service that starts the IPC server: the TcpServer on the port that IPCCommunicationTcpServer
 * connects to, which passes each message on to the connected suites.
 */
public class TcpServerService extends Service {
    private TcpServer server;

    protected String getName() {
        return "AMS-IPC-TCPSERVER";
    }

    protected void initialize() {
        server = new TcpServer(IPCCommunicationTcpServer.DEFAULT_PORT);
        server.start();
    }

    protected void run() {
    }

    protected void shutdown() {
        server.stopServer();
    }
}
