/*
 * Copies card records from the network model into a local table where card_id is unique, so saving
 * a duplicate card_id replaces the earlier row. The companion object offers queries to replace,
 * delete, look up and count cards. clearAndAdd empties the table, inserts every card in one
 * transaction, and notifies the cards event service after that transaction ends. Equality and
 * hashing depend on card_id alone, which matches the table's uniqueness rule.
 */
package org.brirodor.finesNotCommercial.data.database.entities

import com.reactiveandroid.Model
import com.reactiveandroid.ReActiveAndroid
import com.reactiveandroid.annotation.Column
import com.reactiveandroid.annotation.ConflictAction
import com.reactiveandroid.annotation.PrimaryKey
import com.reactiveandroid.annotation.Table
import com.reactiveandroid.annotation.Unique
import com.reactiveandroid.query.Delete
import com.reactiveandroid.query.Select
import org.brirodor.finesNotCommercial.data.database.AppDatabase
import org.brirodor.finesNotCommercial.data.network.model.Card
import org.brirodor.finesNotCommercial.utils.BaseApplicationContext

@Table(database = AppDatabase::class, name = "Card")
class CardData() : Model() {

    @PrimaryKey(name = "_id")
    private var id: Long = 0

    @Column
    @Unique(onUniqueConflict = ConflictAction.REPLACE)
    var card_id: String? = null
    @Column
    var bank_name: String? = null
    @Column
    internal var card_brand: String? = null
    @Column
    var card_number: String? = null

    constructor(card: Card) : this() {
        card_id = card.bank_card_id
        bank_name = card.bank_name
        card_brand = card.card_brand
        card_number = card.card_number
    }

    /**
     * Two instances are equal when their card_ids are equal or both null. The primary key and the
     * other columns are ignored, so an unsaved copy equals its stored row.
     */
    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (o == null || javaClass != o.javaClass) return false

        val cardData = o as CardData?

        return card_id?.equals(cardData?.card_id) ?: (cardData?.card_id == null)
    }

    /**
     * Only card_id feeds the hash, which keeps it consistent with equals. A null card_id hashes to
     * 0.
     */
    override fun hashCode(): Int {
        var result = 0
        result = 31 * result + (card_id?.hashCode() ?: 0)
        return result
    }

    /**
     * The match is exact and case-sensitive, so "Visa" or a null brand both give NONAME.
     */
    fun getCard_brand(): CardType {
        return when (card_brand) {
            "mastercard" -> CardType.MASTERCARD
            "maestrocard" -> CardType.MAESTROCARD
            "mir" -> CardType.MIR
            "visa" -> CardType.VISA
            "android_pay" -> CardType.GOOGLE_PAY
            else -> CardType.NONAME
        }
    }

    enum class CardType {
        GOOGLE_PAY,
        VISA,
        MASTERCARD,
        MAESTROCARD,
        MIR,
        NONAME
    }

    /**
     * Inserts a space before every fourth character counted from the end. It walks right to left
     * so each insert does not shift the positions still to come. Example: "521324********80" has
     * 16 characters, so spaces go in at 12, 8 and 4, giving "5213 24** **** **80". A null number
     * gives "", and a number of four characters or fewer is unchanged.
     */
    val formatedCardNumber: String
        get() {
            val number = card_number ?: return ""
            val cardNumber = StringBuilder(number)
            var i = cardNumber.length - 4
            while (i > 0) {
                cardNumber.insert(i, " ")
                i -= 4
            }
            return cardNumber.toString()
        }

    companion object {
        fun delete(card: CardData) {
            card.delete()
        }

        fun delete(cardId: String) {
            Delete.from(CardData::class.java).where("card_id=?", cardId).execute()
        }

        fun clear() {
            Delete.from(CardData::class.java).execute()
        }

        @JvmStatic
        fun clearAndAdd(data: Array<Card>): List<CardData> {
            // The clear runs before and outside the transaction. If a later save fails, the table
            // is left empty rather than holding the old cards.
            CardData.clear()
            val listCardData = ArrayList<CardData>(data.size)
            // Every save shares this transaction. setTransactionSuccessful is reached only if all
            // saves finish; otherwise endTransaction in finally rolls them back and the exception
            // propagates, skipping the event.
            ReActiveAndroid.getDatabase(AppDatabase::class.java).writableDatabase.beginTransaction()
            try {
                for (card in data) {
                    val cardData = CardData(card)
                    cardData.save()
                    listCardData.add(cardData)
                }
                ReActiveAndroid.getDatabase(AppDatabase::class.java).writableDatabase.setTransactionSuccessful()
            } finally {
                ReActiveAndroid.getDatabase(AppDatabase::class.java).writableDatabase.endTransaction()
            }
            // The event fires only after the transaction has ended successfully.
            BaseApplicationContext.getApp().cardsEventService.onAdded()
            return listCardData
        }

        /**
         * Builds an unsaved instance with fixed values and writes nothing to the database.
         */
        fun createTest(): CardData {
            val cardData = CardData()
            cardData.card_brand = "visa"
            cardData.bank_name = "OAO TINKOFF"
            cardData.card_id = "1234567890"
            cardData.card_number = "521324********80"
            return cardData
        }

        @JvmStatic
        fun get(cardId: String): CardData? {
            return Select.from(CardData::class.java).where("card_id=?", cardId).fetchSingle()
        }

        /**
         * The JvmName annotations keep these getters from clashing on the JVM with the getAll and
         * getCount functions below.
         */
        @get:JvmName("allValue") val all: List<CardData> get() = getAll()
        @get:JvmName("countValue") val count: Int get() = getCount()

        fun getAll(): List<CardData> {
            return Select.from(CardData::class.java).fetch()
        }

        fun getCount(): Int {
            return Select.from(CardData::class.java).count()
        }
    }
}
