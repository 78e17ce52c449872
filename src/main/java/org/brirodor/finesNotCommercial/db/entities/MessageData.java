/*
 * Stores messages in the ActiveAndroid table Message, copied from network Message objects.
 * add(Message[]) converts the array and hands the list to add(List), which saves all of them in
 * one transaction, and getMessages returns every stored row. Saving a message with an existing
 * message_id replaces that row because of the unique REPLACE rule.
 */
package org.brirodor.finesNotCommercial.db.entities;

import com.activeandroid.ActiveAndroid;
import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.activeandroid.query.Select;

import java.util.ArrayList;
import java.util.List;

import org.brirodor.finesNotCommercial.data.network.model.Message;

@Table(name = "Message")
public class MessageData extends Model {

    @Column(onUniqueConflict = Column.ConflictAction.REPLACE, unique = true)
    private String message_id;
    @Column
    private String type;
    @Column
    private String body;
    @Column
    private boolean report_delivery;

    public MessageData(Message message) {
        this.message_id = message.getMessage_id();
        this.type = message.getType();
        this.body = message.getBody();
        this.report_delivery = message.getReport_delivery();
    }

    public MessageData() {
        super();
    }

    public String getMessage_id() {
        return message_id;
    }

    public void setMessage_id(String message_id) {
        this.message_id = message_id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    /**
     * The column is a primitive boolean, so this boxes it and never returns null.
     */
    public Boolean getReport_delivery() {
        return report_delivery;
    }

    /**
     * Unboxes into the primitive field, so passing null throws NullPointerException.
     */
    public void setReport_delivery(Boolean report_delivery) {
        this.report_delivery = report_delivery;
    }

    public static void add(Message[] messages) {
        // A null array is ignored and nothing is written.
        if (messages != null) {
            List<MessageData> messageDatas = new ArrayList<>();
            for (Message message : messages) {
                messageDatas.add(new MessageData(message));
            }

            add(messageDatas);
        }
    }

    /**
     * The list must not be null; entries already saved in this loop are rolled back if any save
     * throws, since the transaction is then not marked successful.
     */
    public static void add(List<MessageData> messageDatas) {

        ActiveAndroid.beginTransaction();
        try {
            for (MessageData messageData : messageDatas) {
                messageData.save();
            }
            ActiveAndroid.setTransactionSuccessful();
        } finally {
            ActiveAndroid.endTransaction();
        }
    }

    public static List<MessageData> getMessages() {
        return new Select().from(MessageData.class).execute();
    }

    /**
     * Builds an in-memory message with only body set; message_id and type stay null and nothing is
     * saved.
     */
    public static MessageData getTestMessage() {
        MessageData message = new MessageData();
        message.setBody("Уважаемые пользователи,\n" +
                "\n" +
                "В данный момент проверка штрафов может работать некорректно.  \n" +
                "Это связано с техническими проблемами на стороне баз госорганов.  \n" +
                "Пожалуйста, попробуйте проверить штрафы через 1-2 дня.\n" +
                "Приносим извинения за неудобства.\n" +
                "\n" +
                "С уважением,\n" +
                "команда разработчиков Штрафы ГИБДД");
        return message;
    }
}
