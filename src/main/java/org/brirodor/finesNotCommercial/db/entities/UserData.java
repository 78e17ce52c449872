/*
 * Stores the user in the "Users" table through ActiveAndroid, where get reads a single row and
 * clear deletes all rows. A static listener list is shared by all instances: adding a listener
 * calls it at once, and userDidChange calls every listener again. updateUser builds a row from a
 * network User, keeps the stored token, expiry and default region, deletes the old row and passes
 * the new one to BaseApplicationContext.
 */
package org.brirodor.finesNotCommercial.db.entities;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.activeandroid.query.Delete;
import com.activeandroid.query.Select;

import java.util.ArrayList;
import java.util.List;

import org.brirodor.finesNotCommercial.data.network.model.User;
import org.brirodor.finesNotCommercial.utils.BaseApplicationContext;

/**
 * Class for storing user data
 */
@Table(name = "Users")
public class UserData extends Model {

	/**
	 * Shared by every instance and filled once in the static block.
	 */
	private static List<UserChangeListener> changeListeners;

	static {
		changeListeners = new ArrayList<UserChangeListener>();
	}

	/**
	 * Interface for user change listeners
	 */
	public interface UserChangeListener {
		public void userChange();
	}

	/**
	 * Adds a user change listener
	 * @param listener
	 */
	public static void addChangeListener(UserChangeListener listener) {
		// A null listener is ignored. The same listener added twice is called twice on each
		// change.
		if (listener != null) {
			changeListeners.add(listener);
			// The call right after adding lets a new listener read the current user without
			// waiting for the next change.
			listener.userChange();
		}
	}

	/**
	 * Calls each listener in the order it was added, but only when a caller invokes it.
	 */
	public static void userDidChange() {
		for (UserChangeListener listener : changeListeners) {
			listener.userChange();
		}
	}

	/**
	 * The uid is unique, so saving a row whose uid is already stored replaces the old row.
	 */
	@Column(onUniqueConflict = Column.ConflictAction.REPLACE, unique = true)
	private String uid;
	@Column
	private String access_token;
	@Column
	private String expires;
	@Column
	private String default_region;
	@Column
	private String email;
	@Column
	private String phone_number;
	@Column
	private String status;

	public UserData() {
		super();
	}

	public UserData(User user) {
		super();

		// A null user leaves every column null.
		if (user != null) {
			this.uid = user.getUid();
			this.access_token = user.getAccess_token();
			this.expires = user.getExpires();
			this.default_region = user.getDefault_region();
			this.email = user.getEmail();
			this.phone_number = user.getPhone_number();
			this.status = user.getStatus();
		}
	}

	/**
	 * User id
	 * @return
	 */
	public String getUid() {
		return uid;
	}

	/**
	 * Access token
	 * @return
	 */
	public String getAccess_token() {
		return access_token;
	}

	/**
	 * Time when the token expires
	 * @return
	 */
	public String getExpires() {
		return expires;
	}

	/**
	 * Default region
	 * @return
	 */
	public String getDefault_region() {
		return default_region;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public void setAccess_token(String access_token) {
		this.access_token = access_token;
	}

	public void setExpires(String expires) {
		this.expires = expires;
	}

	public void setDefault_region(String default_region) {
		this.default_region = default_region;
	}

	/**
	 * Fetches a single user from data
	 * @return
	 */
	public static UserData get() {
		// Returns null when the table is empty.
		return new Select().from(UserData.class).executeSingle();
	}

	/**
	 * Deletes all users from data
	 */
	public static void clear() {
		new Delete().from(UserData.class).execute();
	}

	/**
	 * Gets user email
	 * @return
	 */
	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	/**
	 * Gets phone number
	 * @return
	 */
	public String getPhone_number() {
		return phone_number;
	}

	public void setPhone_number(String phone_number) {
		this.phone_number = phone_number;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	/**
	 * Updates user data
	 */
	public static void updateUser(User data) {
		UserData currentUser = UserData.get();
		UserData newCurrentUser = new UserData(data);
		// With a stored user, uid, email, phone and status come from data, while the token, expiry
		// and region come from the stored row. With none, every value comes from data.
		if (currentUser != null) {
			newCurrentUser.setAccess_token(currentUser.access_token);
			newCurrentUser.setExpires(currentUser.expires);
			newCurrentUser.setDefault_region(currentUser.getDefault_region());
			currentUser.delete();
		}
		BaseApplicationContext.setUserData(newCurrentUser);

	}

	/**
	 * Checks whether user is active
	 * @return
	 */
	public boolean isActive() {
		// The match is exact and case-sensitive, and a null status gives false.
		return "active".equals(this.status);
	}

}
