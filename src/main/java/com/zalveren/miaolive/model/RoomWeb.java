/*
 * Parses a room's web overlay from a JSON string with org.json: game name, user index, HTML, x and
 * y position and an address.
 */
package com.zalveren.miaolive.model;

import org.json.JSONException;
import org.json.JSONObject;

public class RoomWeb {
	private int useridx;
	private int x;
	private int y;
	private String html;
	private String address;
	private String gameName;
	
	public RoomWeb(String json){
		
		// Each key is read only if present; otherwise ints stay 0 and strings null. A malformed
		// string or a wrong-typed value throws JSONException, which is only printed, so earlier
		// fields keep their values and later ones keep defaults.
		try {
			JSONObject object=new JSONObject(json);
			setGameName(object.has("gamename") ? object.getString("gamename") : null);
			
			setUseridx(object.has("useridx") ? object.getInt("useridx") : 0);
			setHtml(object.has("html") ? object.getString("html") : null);
			setX(object.has("x") ? object.getInt("x") : 0);
			setY(object.has("y") ? object.getInt("y") : 0);
			// The address is read from the key spelled adress, so a payload keyed address leaves
			// it null.
			setAddress(object.has("adress") ? object.getString("adress") : null);
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public int getUseridx() {
		return useridx;
	}

	public void setUseridx(int useridx) {
		this.useridx = useridx;
	}

	public int getX() {
		return x;
	}

	public void setX(int x) {
		this.x = x;
	}

	public int getY() {
		return y;
	}

	public void setY(int y) {
		this.y = y;
	}

	public String getHtml() {
		return html;
	}

	public void setHtml(String html) {
		this.html = html;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getGameName() {
		return gameName;
	}

	public void setGameName(String gameName) {
		this.gameName = gameName;
	}
	
}
