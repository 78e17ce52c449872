/*
 * Caches endpoint records in the ActiveAndroid table Endpoint, copied from network Endpoint
 * objects. Rows whose via column matches 129 form a separate set: getPush, clearPush and
 * updatePush work only on them, clear(false) keeps them, and deleteIsntUse never removes them.
 * Bulk writers first delete the rows they replace, then insert the new ones inside one
 * transaction.
 */
package org.brirodor.finesNotCommercial.db.entities;

import com.activeandroid.ActiveAndroid;
import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.activeandroid.query.Delete;
import com.activeandroid.query.Select;

import java.util.List;

import org.brirodor.finesNotCommercial.data.network.model.Endpoint;

@Table(name = "Endpoint")
public class EndpointData extends Model {

	/**
	 * Unique with REPLACE, so a saved endpoint with an existing endpoint_id overwrites that row.
	 */
	@Column(onUniqueConflict = Column.ConflictAction.REPLACE, unique = true)
	private String endpoint_id;
	@Column
	private String uid;
	@Column
	private String app_id;
	@Column
	private String via;
	@Column
	private String contact;
	@Column
	private int status;

	public String getEndpoint_id() {
		return endpoint_id;
	}

	public String getUid() {
		return uid;
	}

	public String getApp_id() {
		return app_id;
	}

	public String getVia() {
		return via;
	}

	public String getContact() {
		return contact;
	}

	public int getStatus() {
		return status;
	}

	public EndpointData() {
		super();
	}

	public EndpointData(Endpoint endpoint) {
		super();
		if (endpoint != null) {
			this.endpoint_id = endpoint.getEndpoint_id();
			this.uid = endpoint.getUid();
			this.app_id = endpoint.getApp_id();
			this.via = endpoint.getVia();
			this.contact = endpoint.getContact();
			this.status = endpoint.getStatus();
		}
	}

	public static List<EndpointData> getAll() {
		return new Select().from(EndpointData.class).execute();
	}

	public static EndpointData getMockPush() {
		Endpoint endpoint = new Endpoint();
		EndpointData endpointData = new EndpointData(endpoint);
		endpointData.via = "129";
		endpointData.endpoint_id = "0";
		endpointData.contact = "100";
		endpointData.uid = "1";
		return endpointData;
	}

	/**
	 * Never returns null: with no matching row it gives a new, unsaved EndpointData with every
	 * field at its default.
	 */
	public static EndpointData getPush() {
		EndpointData push = new Select().from(EndpointData.class).where("via like ?", "129").executeSingle();
		if (push == null) {
			push = new EndpointData();
		}
		return push;
	}

	/**
	 * Builds a comma-separated id list by prefixing every id with a comma and then dropping the
	 * first character, so ids 5 and 7 give 5,7 and no rows give an empty string.
	 */
	public static String getAllIds() {
		StringBuilder result = new StringBuilder("");
		List<EndpointData> endpoints = getAll();
		for (EndpointData endpoint : endpoints) {
			result.append(",");
			result.append(endpoint.getEndpoint_id());
		}
		return endpoints.size() > 0 ? result.toString().substring(1) : "";
	}

	public static EndpointData get(String endpointId) {
		return new Select().from(EndpointData.class).where("endpoint_id like ?", endpointId).executeSingle();
	}

	public static void clear() {
		clear(true);
	}

	public static void clear(boolean needClearPush) {
		if (needClearPush) {
			new Delete().from(EndpointData.class).execute();
		} else {
			// Rows with a null via also survive, since NULL NOT LIKE yields NULL in SQLite and the
			// row is not matched.
			new Delete().from(EndpointData.class).where("via not like ?", "129").execute();
		}
	}

	public static void clearPush() {
		new Delete().from(EndpointData.class).where("via like ?", "129").execute();
	}

	public void deleteIsntUse() {
		// Deletes only non-129 endpoints with no subscription rows; the constant comes first so a
		// null via counts as non-129.
		if (!"129".equals(via) && SubscriptionData.getByEndpointId(getEndpoint_id()).isEmpty()) {
			delete();
		}
	}

	public static EndpointData getMockEmail(String endpointId, String email) {
		EndpointData endpointData = new EndpointData(Endpoint.getMockEmail(endpointId, email));
		return endpointData;
	}

	public static void clearAndAdd(List<Endpoint> endpoints, boolean needClearPush) {
		// The delete is committed before the transaction begins, so it stays in effect even if a
		// later save throws.
		clear(needClearPush);

		ActiveAndroid.beginTransaction();
		try {
			if (endpoints != null) {
				for (Endpoint endpoint : endpoints) {
					new EndpointData(endpoint).save();
				}
			}
			ActiveAndroid.setTransactionSuccessful();
		} finally {
			ActiveAndroid.endTransaction();
		}
	}

	public static void updatePush(Endpoint endpoint) {
		clearPush();

		ActiveAndroid.beginTransaction();
		try {
			if (endpoint != null) {
				new EndpointData(endpoint).save();
			}
			ActiveAndroid.setTransactionSuccessful();
		} finally {
			ActiveAndroid.endTransaction();
		}
	}
}
