package PelveTra.core.database;

import PelveTra.core.util.Debug;
import PelveTra.core.util.constant;
import PelveTra.core.util.enviroment;
import PelveTra.core.util.exceptions.PelveTraException;

import java.io.File;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;

/**
 * The local database: an embedded HSQLDB file database under enviroment.getWorkingDirectory().
 * Tables: users (id, name, password, admin) and constant.tableMembersOfGroup (groupid, memberid,
 * iduser, username, password, email, role), where iduser is the local user that holds the
 * membership, or null for a member invited to a group of this host.
 */
public class DataManager {

	/**
	 * Null until connectDatabase or createDatabase succeeds. Every query goes through it.
	 */
	private Connection con;

	/**
	 * Every change is written at once, and the database closes with its last connection.
	 */
	private static String url(String name) {
		// For example, name "PelveTra" gives jdbc:hsqldb:file:<working
		// dir>/PelveTra;shutdown=true;hsqldb.write_delay=false.
		return "jdbc:hsqldb:file:" + new File(enviroment.getWorkingDirectory(), name).getPath()
				+ ";shutdown=true;hsqldb.write_delay=false";
	}

	private static String user(String user) {
		// An empty string selects the configured account.
		return user.length() == 0 ? enviroment.getDataBaseUser() : user;
	}

	private static String password(String password) {
		return password.length() == 0 ? enviroment.getDataBasePassword() : password;
	}

	/**
	 * Connects to an existing database; false when it doesn't exist yet.
	 */
	public boolean connectDatabase(String user, String password, String name) {
		try {
			// ifexists=true stops HSQLDB from creating a missing database, so the first run
			// returns false.
			con = DriverManager.getConnection(url(name) + ";ifexists=true", user(user), password(password));
			return true;
		} catch (SQLException e) {
			Debug.say("DataManager", "can't connect to " + name + ": " + e.getMessage());
			return false;
		}
	}

	/**
	 * Creates the database and its tables, and keeps the connection.
	 */
	public boolean createDatabase(String user, String password, String name) {
		try {
			// Without ifexists the files are created. On a database that already has the tables,
			// CREATE fails and false is returned, with con still set.
			con = DriverManager.getConnection(url(name), user(user), password(password));
			Statement st = con.createStatement();
			// Only id is a key. Unique names are kept by addUser and renameUser.
			st.execute("CREATE TABLE users (id VARCHAR(100) PRIMARY KEY, name VARCHAR(100), "
					+ "password VARCHAR(100), admin BOOLEAN)");
			// This table has no key, so nothing in the schema stops two equal rows.
			st.execute("CREATE TABLE " + constant.tableMembersOfGroup + " (groupid VARCHAR(100), "
					+ "memberid VARCHAR(100), iduser VARCHAR(100), username VARCHAR(100), "
					+ "password VARCHAR(100), email VARCHAR(200), role VARCHAR(50))");
			st.close();
			Debug.say("DataManager", "database " + name + " created");
			return true;
		} catch (SQLException e) {
			Debug.say("DataManager", "can't create " + name + ": " + e.getMessage());
			return false;
		}
	}

	public boolean hasUsers() {
		try (PreparedStatement ps = con.prepareStatement("SELECT COUNT(*) FROM users")) {
			ResultSet rs = ps.executeQuery();
			// COUNT(*) always returns exactly one row.
			rs.next();
			return rs.getInt(1) > 0;
		} catch (SQLException e) {
			Debug.say("DataManager", "hasUsers: " + e.getMessage());
			return false;
		}
	}

	/**
	 * Always throws: "004" when name and password are right, "001" unknown user, "002" wrong
	 * password, "003" database error.
	 */
	public void checkUser(String name, String password) throws PelveTraException {
		String right;
		try (PreparedStatement ps = con.prepareStatement("SELECT password FROM users WHERE name = ?")) {
			ps.setString(1, name);
			ResultSet rs = ps.executeQuery();
			if (!rs.next())
				throw new PelveTraException("001");
			right = rs.getString(1);
		} catch (SQLException e) {
			throw error(e);
		}
		// Exact, case-sensitive comparison.
		if (right.equals(password))
			throw new PelveTraException("004");
		throw new PelveTraException("002");
	}

	public String getUserid(String name) throws PelveTraException {
		return getUserField("id", "name", name);
	}

	public String getUserPassword(String id) throws PelveTraException {
		return getUserField("password", "id", id);
	}

	private String getUserField(String field, String key, String value) throws PelveTraException {
		// Only the value is bound. field and key are put into the SQL as given; the callers pass
		// fixed column names.
		try (PreparedStatement ps = con.prepareStatement("SELECT " + field + " FROM users WHERE " + key + " = ?")) {
			ps.setString(1, value);
			ResultSet rs = ps.executeQuery();
			if (!rs.next())
				throw new PelveTraException("001");
			// If several rows match, the first is returned.
			return rs.getString(1);
		} catch (SQLException e) {
			throw error(e);
		}
	}

	/**
	 * Adds a user; "005" when the name is taken.
	 */
	public void addUser(String id, String name, String password, boolean admin) throws PelveTraException {
		checkFreeName(name);
		// A duplicate id is refused by the primary key and comes out as "003".
		update("INSERT INTO users (id, name, password, admin) VALUES (?, ?, ?, ?)", id, name, password, admin);
	}

	public void updateDataUser(String id, String password) throws PelveTraException {
		// An unknown id changes no row and throws nothing.
		update("UPDATE users SET password = ? WHERE id = ?", password, id);
	}

	/**
	 * Gives the user another name; "005" when that name is taken.
	 */
	public void renameUser(String id, String name) throws PelveTraException {
		checkFreeName(name);
		update("UPDATE users SET name = ? WHERE id = ?", name, id);
	}

	/**
	 * Deletes the user and the memberships the user held.
	 */
	public void deleteUser(String id) throws PelveTraException {
		// Memberships are deleted first. If deleting the user then fails, the user remains without
		// memberships.
		update("DELETE FROM " + constant.tableMembersOfGroup + " WHERE iduser = ?", id);
		update("DELETE FROM users WHERE id = ?", id);
	}

	private void checkFreeName(String name) throws PelveTraException {
		try {
			getUserid(name);
		} catch (PelveTraException e) {
			if (e.getMessage() == "001")
				return;
			throw e;
		}
		// Reached only when the name was found.
		throw new PelveTraException("005");
	}

	/**
	 * Adds a member row to the group; idUser is the local user holding it, or null.
	 */
	public void addMember(String groupId, String memberId, String idUser, String user, String password,
			String email, String role) throws PelveTraException {
		// A null idUser marks a member invited to a group of this host.
		update("INSERT INTO " + constant.tableMembersOfGroup
				+ " (groupid, memberid, iduser, username, password, email, role) VALUES (?, ?, ?, ?, ?, ?, ?)",
				groupId, memberId, idUser, user, password, email, role);
	}

	/**
	 * Deletes the membership the local user holds in the group.
	 */
	public void deleteMember(String groupId, String idUser) throws PelveTraException {
		update("DELETE FROM " + constant.tableMembersOfGroup + " WHERE groupid = ? AND iduser = ?", groupId, idUser);
	}

	/**
	 * True when the group has a member with that user and password.
	 */
	public boolean checkMember(String groupId, String user, String password) {
		try {
			// A database error counts as not a member.
			return !rows("SELECT memberid FROM " + constant.tableMembersOfGroup
					+ " WHERE groupid = ? AND username = ? AND password = ?", groupId, user, password).isEmpty();
		} catch (PelveTraException e) {
			return false;
		}
	}

	/**
	 * True when the group has a member with that user name.
	 */
	public boolean isMember(String groupId, String user) throws PelveTraException {
		return !rows("SELECT memberid FROM " + constant.tableMembersOfGroup + " WHERE groupid = ? AND username = ?",
				groupId, user).isEmpty();
	}

	/**
	 * [user, password] of the local user's membership in the group, or null when there is none.
	 */
	public String[] getMember(String idUser, String groupId) throws PelveTraException {
		ArrayList<String[]> r = rows("SELECT username, password FROM " + constant.tableMembersOfGroup
				+ " WHERE iduser = ? AND groupid = ?", idUser, groupId);
		// Only the first row is used if the user holds several memberships in the group.
		return r.isEmpty() ? null : r.get(0);
	}

	/**
	 * The members of the group, rows {user name, e-mail, role}.
	 */
	public ArrayList<String[]> getMembers(String groupId) throws PelveTraException {
		return rows("SELECT username, email, role FROM " + constant.tableMembersOfGroup + " WHERE groupid = ?",
				groupId);
	}

	private void update(String sql, Object... values) throws PelveTraException {
		try (PreparedStatement ps = con.prepareStatement(sql)) {
			for (int i = 0; i < values.length; i++)
				ps.setObject(i + 1, values[i]);
			ps.executeUpdate();
		} catch (SQLException e) {
			throw error(e);
		}
	}

	private ArrayList<String[]> rows(String sql, String... values) throws PelveTraException {
		try (PreparedStatement ps = con.prepareStatement(sql)) {
			for (int i = 0; i < values.length; i++)
				ps.setString(i + 1, values[i]);
			ResultSet rs = ps.executeQuery();
			int n = rs.getMetaData().getColumnCount();
			ArrayList<String[]> r = new ArrayList<String[]>();
			while (rs.next()) {
				String[] row = new String[n];
				for (int i = 0; i < n; i++)
					row[i] = rs.getString(i + 1);
				r.add(row);
			}
			return r;
		} catch (SQLException e) {
			throw error(e);
		}
	}

	/**
	 * The SQL message is logged; the caller sees only "003".
	 */
	private static PelveTraException error(SQLException e) {
		Debug.say("DataManager", e.getMessage());
		return new PelveTraException("003");
	}
}
