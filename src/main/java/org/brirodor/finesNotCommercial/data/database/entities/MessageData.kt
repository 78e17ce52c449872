/*
 * Persists incoming messages in a table where message_id is unique, so a duplicate replaces the
 * earlier row. add(Array) converts network messages and passes them to add(List), which saves them
 * all in one transaction committed only if every save succeeds. getMessages reads back every
 * stored row, and testMessage builds an unsaved sample carrying a fixed body.
 */
package org.brirodor.finesNotCommercial.data.database.entities

import com.reactiveandroid.Model
import com.reactiveandroid.ReActiveAndroid
import com.reactiveandroid.annotation.Column
import com.reactiveandroid.annotation.ConflictAction
import com.reactiveandroid.annotation.PrimaryKey
import com.reactiveandroid.annotation.Table
import com.reactiveandroid.annotation.Unique
import com.reactiveandroid.query.Select
import org.brirodor.finesNotCommercial.data.database.AppDatabase
import org.brirodor.finesNotCommercial.data.network.model.Message

@Table(database = AppDatabase::class, name = "Message")
class MessageData() : Model() {
    @PrimaryKey(name = "_id")
    private var id: Long = 0

    @Column
    @Unique(onUniqueConflict = ConflictAction.REPLACE)
    var message_id: String? = null

    @Column
    var type: String? = null

    @Column
    var body: String? = null

    @Column
    private var report_delivery = false

    constructor(message: Message) : this() {
        message_id = message.message_id
        type = message.type
        body = message.body
        report_delivery = message.report_delivery
    }

    /**
     * Exposes the non-null column as a nullable Boolean but always returns a value.
     */
    fun getReport_delivery(): Boolean? {
        return report_delivery
    }

    /**
     * Passing null throws a NullPointerException at the !! operator.
     */
    fun setReport_delivery(report_delivery: Boolean?) {
        this.report_delivery = report_delivery!!
    }

    companion object {
        fun add(messages: Array<Message>?) {
            // A null array does nothing. An empty array still opens and commits an empty
            // transaction.
            if (messages == null) return
            val messageDatas = ArrayList<MessageData>()
            for (message in messages) {
                messageDatas.add(MessageData(message))
            }
            add(messageDatas)
        }

        fun add(messageDatas: List<MessageData>) {
            // If any save throws, setTransactionSuccessful is skipped, endTransaction rolls back
            // every save from this call, and the exception propagates to the caller.
            ReActiveAndroid.getDatabase(AppDatabase::class.java).writableDatabase.beginTransaction()
            try {
                for (message in messageDatas) {
                    message.save()
                }
                ReActiveAndroid.getDatabase(AppDatabase::class.java).writableDatabase.setTransactionSuccessful()
            } finally {
                ReActiveAndroid.getDatabase(AppDatabase::class.java).writableDatabase.endTransaction()
            }
        }

        fun getMessages(): List<MessageData> {
            return Select.from(MessageData::class.java).fetch()
        }

        /**
         * Each access builds a new, unsaved instance. Only body is set; message_id and type stay
         * null.
         */
        val testMessage: MessageData
            get() {
                val messageData = MessageData()
                messageData.body = "Уважаемые пользователи,\n" +
                        "\n" +
                        "В данный момент проверка штрафов может работать некорректно.  \n" +
                        "Это связано с техническими проблемами на стороне баз госорганов.  \n" +
                        "Пожалуйста, попробуйте проверить штрафы через 1-2 дня.\n" +
                        "Приносим извинения за неудобства.\n" +
                        "\n" +
                        "С уважением,\n" +
                        "команда разработчиков Мои Штрафы"
                return messageData
            }
    }
}
