package org.brirodor.finesNotCommercial.db.entities;

import android.content.Context;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.activeandroid.query.Delete;
import com.activeandroid.query.Select;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.brirodor.finesNotCommercial.R;
import org.brirodor.finesNotCommercial.utils.BaseApplicationContext;
import org.brirodor.finesNotCommercial.utils.Helper;

/**
 * Class for storing ticket information
 */
@Table(name = "Ticket")
public class Ticket extends Model implements Serializable {

	/**
	 * Interface for ticket array listeners
	 */
	public interface ChangeListener {
		abstract void change();
	}

	/**
	 * Shared by every ticket and filled once in the static block. A listener added stays in the
	 * list until removeChangeListener is called with it.
	 */
	private static List<ChangeListener> changeListeners;

	/**
	 * If a ticket is saved with a ticket_id that is already stored, the existing row is replaced
	 * rather than the insert failing.
	 */
	@Column(unique = true, onUniqueConflict = Column.ConflictAction.REPLACE)
	private String ticket_id;
	@Column
	private Division division; // Division to send fine payment to
	@Column
	private String protocol;
	@Column
	private String uin;
	@Column
	private String date;
	@Column
	private String sum;
	@Column
	private String kbk;  // Budget seciton code
	@Column
	private String status;
	@Column
	private String driver_licnese;

	static {
		changeListeners = new ArrayList<>();
	}

	/**
	 * Gets the ticket id
	 * @return id of the ticket
	 */
	public String getTicket_id() {
		return ticket_id;
	}

	/**
	 * Sets the ticket id
	 * @param ticket_id
	 */
	public void setTicket_id(String ticket_id) {
		this.ticket_id = ticket_id;
	}

	/**
	 * Gets the ticket division
	 * @return
	 */
	public Division getDivision() {
		return division;
	}

	/**
	 * Sets the ticket division
	 * @param division
	 */
	public void setDivision(Division division) {
		this.division = division;
	}

	/**
	 * Gets the ticket protocol id
	 * @return ticket protocol id
	 */
	public String getProtocol() {
		return protocol;
	}

	/**
	 * Sets the ticket protocol id
	 * @param protocol
	 */
	public void setProtocol(String protocol) {
		this.protocol = protocol;
	}

	/**
	 * Gets the unique identification number
	 * @return
	 */
	public String getUin() {
		return uin;
	}

	/**
	 * Sets the unique identification number
	 * @param uin
	 */
	public void setUin(String uin) {
		this.uin = uin;
	}

	/**
	 * Gets the date of the ticket
	 * @return
	 */
	public String getDate() {
		return date;
	}

	/**
	 * Sets the date of the ticket
	 * @param date
	 */
	public void setDate(String date) {
		this.date = date;
	}

	/**
	 * Gets the sum of the ticket
	 * @return
	 */
	public String getSum() {
		return sum;
	}

	/**
	 * Sets the sum of the ticket
	 * @param sum
	 */
	public void setSum(String sum) {
		this.sum = sum;
	}

	/**
	 * Gets the budget seciton code of the ticket
	 * @return
	 */
	public String getKbk() {
		return kbk;
	}

	/**
	 * Sets the budget seciton code of the ticket
	 * @param kbk
	 */
	public void setKbk(String kbk) {
		this.kbk = kbk;
	}

	/**
	 * Gets the status of the ticket
	 * @return
	 */
	public String getStatus() {
		return status;
	}

	/**
	 * Sets the status of the ticket
	 * @param status
	 */
	public void setStatus(String status) {
		this.status = status;
	}

	/**
	 * Gets the driver licence of the ticket
	 * @return
	 */
	public String getDriver_licnese() {
		return driver_licnese;
	}

	/**
	 * Creates and returns test ticket
	 * @return
	 */
	public static Ticket getTest() {
		Ticket test = new Ticket();
		test.division = Division.getTest();
		test.ticket_id = "85";
		test.protocol = "18810177140606117578";
		test.uin = "18810177140606117578";
		test.date = "2014-06-06 00:00:00";

		test.sum = "500";
		test.kbk = "18811630020016000140";
		test.driver_licnese = "15YM882702";
		return test;
	}

	/**
	 * Checks if fine is too old to be paid
	 * @return
	 */
	public boolean isExpired() {
		Date date = Helper.parseDate(this.getDate());
		Date currentDate = Calendar.getInstance().getTime();

		long currentDateTimestamp = currentDate.getTime();
		long dateTimestamp = date.getTime();

		// 86400000 ms in one day
		int days = (int)((currentDateTimestamp - dateTimestamp) / 86400000L);
		// The check is strictly greater, so a fine exactly at the period is not expired. The
		// division above drops partial days, so 30 days 23 hours counts as 30. A future date gives
		// a negative count and is never expired.
		return days > BaseApplicationContext.getVariablesData().getFine_expiration_period();
	}

	/**
	 * Checks if the fine is old
	 * @return
	 */
	public boolean isOld() {
		// Statuses are compared as strings, so a null status gives false here and in the other
		// status checks.
		return "3".equals(this.getStatus());
	}

	/**
	 * Both status 4 and status 5 count as paid.
	 */
	public boolean isPayed() {
		return "4".equals(this.getStatus()) || "5".equals(this.getStatus());
	}

	/**
	 * Checks if the fine cannot be paid
	 * @return
	 */
	public boolean isUnpayable() {
		return "11".equals(this.getStatus());
	}

	/**
	 * Gets the alll tickets
	 * @return
	 */
	public static List<Ticket> getAll() {
		return new Select().from(Ticket.class).execute();
	}

	/**
	 * Deletes fine data with given Req id
	 * @param reqs_id
	 */
	public static void delete(String reqs_id) {
		(new Delete()).from(FineData.class).where("reqs_id like ?", reqs_id).execute();
	}

	/**
	 * Checks if the fine has not been paid
	 * @return
	 */
	public boolean notPayed() {
		// This is not the inverse of isPayed: statuses such as 3 or 11 are neither paid nor
		// notPayed.
		return "1".equals(this.getStatus());
	}

	/**
	 * Returns division string to be displayed
	 * @return division as presented in UI
	 */
	public String getDivisionString() {
		// Each line is added only when its value is non-null. With a null division and a null kbk
		// the result is an empty string.
		StringBuilder result = new StringBuilder();
		Context context = BaseApplicationContext.getApp();
		if (division != null) {
			if (division.getName() != null) {
				result.append(context.getString(R.string.division_payment_receiver)).append(": ").append(division.getName());
			}
			// The newline ends the name line. It is written whenever the division is non-null,
			// even if the name is missing.
			if (division.getRecipient() != null) {
				result.append(" (").append(division.getRecipient()).append(")\n");
			}
			else {
				result.append("\n");
			}
			if (division.getInn() != null) {
				result.append(context.getString(R.string.division_inn)).append(": ").append(division.getInn()).append("\n");
			}
			if (division.getKpp() != null) {
				result.append(context.getString(R.string.division_kpp)).append(": ").append(division.getKpp()).append("\n");
			}
			if (division.getRs() != null) {
				result.append(context.getString(R.string.division_rs)).append(": ").append(division.getRs()).append("\n");
			}
			if (division.getBank() != null) {
				result.append(context.getString(R.string.division_bank)).append(": ").append(division.getBank()).append("\n");
			}
			if (division.getBik() != null) {
				result.append(context.getString(R.string.division_bik)).append(": ").append(division.getBik()).append("\n");
			}
			if (division.getOktmo() != null) {
				result.append(context.getString(R.string.division_oktmo)).append(": ").append(division.getOktmo()).append("\n");
			}
		}

		// The KBK line is added even when there is no division, and it is the only line without a
		// trailing newline.
		if (kbk != null) {
			result.append(context.getString(R.string.division_kbk)).append(": ").append(kbk);
		}
		return result.toString();
	}

	/**
	 * Get ticket count
	 * @return
	 */
	public static int count() {
		return new Select().from(Ticket.class).count();
	}

	/**
	 * Sets a ticket change listener
	 * @param listener
	 */
	public static void addChangeListener(ChangeListener listener) {
		// A null listener is ignored. A new listener is called once right away so it picks up the
		// current state before any change.
		if (listener != null) {
			changeListeners.add(listener);
			listener.change();
		}
	}

	/**
	 * Removes a ticket change listener added by addChangeListener
	 * @param listener
	 */
	public static void removeChangeListener(ChangeListener listener) {
		changeListeners.remove(listener);
	}

	public Integer getDiscount_sum() {

		return R.string.discount_sum;
	}

	public String getDiscount_date() {
		return date;
	}

	/**
	 * Checks is ticket linked by discount
	 * @return
	 */
	public boolean hasDiscount() {
		// The discount date is the ticket date itself. getDiscount_sum returns a resource id and
		// is never null here, so only a missing date makes this false.
		if (this.getDiscount_date() == null || this.getDiscount_sum() == null) {
			return false;
		}

		long date = Helper.parseDate(this.getDiscount_date()).getTime();

		Calendar cal = Calendar.getInstance();
		// The comparison uses local midnight today, so a discount dated today still counts at any
		// time of day. For example, a date of today 00:00 checked at 15:00 equals midnight and
		// gives true.
		cal.set(Calendar.HOUR_OF_DAY, 0);
		cal.set(Calendar.MINUTE, 0);
		cal.set(Calendar.SECOND, 0);
		cal.set(Calendar.MILLISECOND, 0);

		long currentDate = cal.getTime().getTime();

		return date >= currentDate;
	}

	/**
	 * Counts the days left until the discount ends
	 * @return
	 */
	public int getDiscountDaysLeft() {
		int days = 0;
		if (this.getDiscount_date() == null || this.getDiscount_sum() == null) {
			return days;
		}
		// One day is added so the discount's own day is still counted. A date of today 00:00 gives
		// a difference of 86400000 ms from midnight.
		long date = Helper.parseDate(this.getDiscount_date()).getTime() + 86400000L;

		Calendar cal = Calendar.getInstance();
		cal.set(Calendar.HOUR_OF_DAY, 0);
		cal.set(Calendar.MINUTE, 0);
		cal.set(Calendar.SECOND, 0);
		cal.set(Calendar.MILLISECOND, 0);

		long currentDate = cal.getTimeInMillis();
		// A date already past leaves the count at 0.
		if (date >= currentDate) {
			days = Helper.getDays(date-currentDate);
		}
		return days;
	}

	/**
	 * Listeners are called in the order they were added, synchronously on the caller's thread.
	 */
	private static void didChange() {
		for (ChangeListener changeListener : changeListeners) {
			changeListener.change();
		}
	}

	public static void clear() {
		new Delete().from(Ticket.class).execute();

		didChange();
	}

	/**
	 * The ticket is saved before listeners are notified, so a listener that re-queries the table
	 * sees the new row.
	 */
	public void saveAndChange() {
		this.save();

		didChange();
	}
}
