/*
 * Persists payment cards in the ActiveAndroid table Card and keeps a static list of DataObserver
 * callbacks that hear about table changes. Cards are built from network Card objects and written
 * in bulk by clearAndAdd, which empties the table first. Each of clear, clearAndAdd and delete
 * notifies every registered observer, while calling save on a single card does not. addObserver
 * also calls a new observer once right away. Readers query through getAll, get and getCount, and
 * the getters turn the stored brand and number into a CardType and a grouped display string.
 */
package org.brirodor.finesNotCommercial.db.entities;

import com.activeandroid.ActiveAndroid;
import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.activeandroid.query.Delete;
import com.activeandroid.query.Select;

import java.util.ArrayList;
import java.util.List;

import org.brirodor.finesNotCommercial.data.network.model.Card;

@Table(name = "Card")
public class CardData extends Model {

	private static List<DataObserver> observers = new ArrayList<DataObserver>();

	@Column
	String card_brand;
	@Column
	String bank_name;
	/**
	 * Unique with REPLACE, so saving a card whose card_id already exists overwrites that row
	 * instead of adding one.
	 */
	@Column(onUniqueConflict = Column.ConflictAction.REPLACE, unique = true)
	String card_id;
	@Column
	String card_number;

	public static CardData createTest() {
		CardData card = new CardData();
		card.card_brand = "visa";
		card.bank_name = "OAO TINKOFF";
		card.card_id = "1234567890";
		card.card_number = "521324********80";
		return card;
	}

	public CardData(Card card) {
		this.card_id = card.getBank_card_id();
		this.bank_name = card.getBank_name();
		this.card_brand = card.getCard_brand();
		this.card_number = card.getCard_number();
	}

	public CardData() {
		super();
	}

	public String getCard_id() {
		return card_id;
	}

	public String getBank_name() {
		return bank_name;
	}

	public CardType getCard_brand() {
		CardType type = CardType.NONAME;
		// card_brand must not be null here, since a switch on a null String throws
		// NullPointerException; any brand other than visa or mastercard gives NONAME.
		switch (card_brand) {
			case "visa":
				type = CardType.VISA;
				break;
			case "mastercard":
				type = CardType.MASTERCARD;
				break;
		}

		return type;
	}

	public String getCard_number() {
		return card_number;
	}

	public String getFormatedCardNumber() {
		StringBuilder str = new StringBuilder(this.card_number);

		// Spaces go in from the right in steps of four, so earlier positions stay valid:
		// 521324********80 (16 chars) gets spaces at 12, 8 and 4, giving 5213 24** **** **80.
		for (int i = str.length() - 4; i > 0; i -= 4) {
			str.insert(i, " ");
		}
		return str.toString();
	}

	public static void clear() {
		new Delete().from(CardData.class).execute();
		dataDidChange();
	}

	public static List<CardData> clearAndAdd(Card[] data) {
		// clear commits before the transaction starts and notifies observers, so observers hear
		// one change here and another after the inserts.
		clear();

		List<CardData> cards = new ArrayList<>(data != null ? data.length : 0);

		ActiveAndroid.beginTransaction();
		try {
			if (data != null) {
				for (Card card : data) {
					CardData cardData = new CardData(card);
					cardData.save();
					cards.add(cardData);
				}
			}
			ActiveAndroid.setTransactionSuccessful();
		} finally {
			ActiveAndroid.endTransaction();
			dataDidChange();
		}
		return cards;
	}

	public static void delete(CardData card) {
		card.delete();
		dataDidChange();
	}

	public static int getCount() {
		return new Select().from(CardData.class).count();
	}

	public static void addObserver(DataObserver observer) {
		synchronized (observers) {
			if (observer != null) {
				if (!observers.contains(observer)) {
					observers.add(observer);
					observer.dataChange();
				}
			}
		}
	}

	public static void dataDidChange() {
		synchronized (observers) {
			for (DataObserver observer : observers) {
				observer.dataChange();
			}
		}
	}

	public static List<CardData> getAll() {
		return new Select().from(CardData.class).execute();
	}

	public enum CardType {
		VISA,
		MASTERCARD,
		NONAME,
	}

	public static CardData get(String cardId) {
		return new Select().from(CardData.class).where("card_id=?", cardId).executeSingle();
	}

	@Override
	public boolean equals(Object o) {
		if (this == o)
			return true;
		if (o == null || getClass() != o.getClass()) {
			return false;
		}
		if (!super.equals(o)) {
			return false;
		}

		CardData cardData = (CardData) o;

		return !(card_id != null ? !card_id.equals(cardData.card_id) : cardData.card_id != null);
	}

	@Override
	public int hashCode() {
		int result = super.hashCode();
		result = 31 * result + (card_id != null ? card_id.hashCode() : 0);
		return result;
	}
}
