/*
 * Describes a user message with an id, a type, a body and a delivery-report flag, plus a factory
 * of sample messages.
 */
package org.brirodor.finesNotCommercial.data.network.model;

import java.util.ArrayList;
import java.util.List;

public class Message {
    private String message_id;
    private String type;
    private String body;
    private boolean report_delivery;


    public String getMessage_id() {
        return message_id;
    }

    public String getType() {
        return type;
    }

    public String getBody() {
        return body;
    }

    public boolean getReport_delivery() {
        return report_delivery;
    }

    /**
     * Returns four messages: first a rate_app message with id "3" and body "message 3", then three
     * plain ones with ids "0" to "2", bodies "message 1" to "message 3" and report_delivery true.
     */
    public static Message[] getTestList() {
        List<Message> resultList = new ArrayList<>();

        int count = 3;

        Message rateApp = new Message();
        rateApp.body = "message " + count;
        rateApp.message_id = "" + count;
        rateApp.type = "rate_app";
        resultList.add(rateApp);

        for (int i = 0; i < count; i++) {
            Message message = new Message();
            message.body = "message " + (i+1);
            message.message_id = "" + i;
            message.report_delivery = true;

            resultList.add(message);
        }

        return resultList.toArray(new Message[resultList.size()]);
    }
}
