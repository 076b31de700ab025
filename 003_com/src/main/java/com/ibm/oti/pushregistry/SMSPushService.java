/*
 * Plugs the SMS push handler into the push registry as a service. initialize registers this object
 * as the handler factory for the "sms" scheme and adds the registry as a launcher listener;
 * getHandler then supplies the handler. run and shutdown only log.
 */
package com.ibm.oti.pushregistry;

import com.ibm.ive.logging.Logger;
import com.ibm.ive.midp.ams.server.MidletSuiteLauncher;
import com.ibm.ive.midp.ams.server.service.Service;

public class SMSPushService extends Service implements IPushHandlerFactory {

    /**
     * One handler shared by every instance of the service, created on the first getHandler call.
     */
    static IPushHandler smsPushHandler=null;
    
    public IPushHandler getHandler() {
        Logger.log(486540303, 67108864, "[Java][SMSPushService][getHandler] ");
        if(smsPushHandler==null) smsPushHandler = new SMSPushHandler();
        return smsPushHandler;
    }

    
    protected String getName() {
        Logger.log(486540303, 67108864, "[Java][SMSPushService][getName] ");
        return "AMS-JSR120-PUSH";
    }

    protected void initialize() {
        Logger.log(486540303, 67108864, "[Java][SMSPushService][initialize] ");
         PushRegistry.getDefault().registerHandlerFactory("sms", this);
         MidletSuiteLauncher.getDefault().addListener(PushRegistry.getDefault());

    }

    protected void run() {
        Logger.log(486540303, 67108864, "[Java][SMSPushService][run] ");
    }

    protected void shutdown() {
        Logger.log(486540303, 67108864, "[Java][SMSPushService][shutdown] ");
    }
    
}
