/*
 * Keeps one process-wide account and stores it in front of a save file's trailing block, whose
 * size depends on the file extension. Saving serializes five UTF strings, XORs them with a
 * one-byte key folded from a fixed window of that block, and writes the encoded bytes followed by
 * the block. Loading reads the prefix and the block, recomputes the same key and decodes. Until
 * enableEncryption is called, saving uses this instance whatever src is, and loading cuts any
 * prefix off the file and returns null.
 */
package com.calrarex.gba;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class Account {
	/**
	 * Null until create is called; each create replaces it.
	 */
	private static Account instance;

	private boolean loggedIn = false;
	private boolean encryptionEnabled = false;
	public String version = "1.0";

	private Account(){
		this("", "", "");
	}

	private Account(String uid, String userName, String nickName){
		setFields(uid,userName,nickName);
	}

	/**
	 * Seeds with 0x47 and XORs a 0x8000-byte run that starts size+0x5A3 bytes in. Save passes the
	 * encoded length because its buffer holds the block after the account bytes, and load passes 0
	 * on the bare block, so both fold the same block bytes.
	 */
	private byte computeKey(byte[] fileHeader, int size)
	{
		byte key = 0x47;
		for (int i = size + 0x5A3; i < 0x85A3 + size; i++)
			key ^= fileHeader[i];
		return key;
	}

	public static int headerSize(File file)
	{
		// Case-insensitive: game.SAV and game.sav both give 0x10000, and any other name gives
		// 0x7BC43.
		return file.getName().toLowerCase().endsWith(".sav") ? 0x10000 : 0x7BC43;
	}

	public static Account getInstance(){
		return instance;
	}
	
	public static Account create(String uid, String userName, String nickName)
	{
		instance = new Account();
		instance.setFields(uid, userName, nickName);
		return instance;
	}

	private byte[] xorBytes(byte[] data, byte key)
	{
		for (int i = 0; i < data.length; i++)
			data[i] ^= key;
		return data;
	}

	private byte[] applyKey(byte[] data, byte key)
	{
		return xorBytes(data, key);
	}

	public Account saveAccount(File dst, Account src) {
		return saveAccountTo(dst, dst, src);
	}

	/**
	 * Output layout is the encoded account bytes followed by the last headerSize(dst) bytes of
	 * dst, so an account prefix already in dst is dropped.
	 */
	public Account saveAccountTo(File dst, File out, Account src){
		if (src == null || !encryptionEnabled) src = this;
		Account success = this;
		// An empty uid writes no account. out gets an unchanged copy of dst unless both are the
		// same path, and the method returns null.
		if (src.uid.equals(""))
		{
			if (!dst.getAbsolutePath().equals(out.getAbsolutePath()))
			{
				byte[] data = new byte[(int) dst.length()];
				try {
					FileInputStream fis = new FileInputStream(dst);
					fis.read(data);
					fis.close();
					FileOutputStream fos = new FileOutputStream(out);
					fos.write(data);
					fos.close();
				} catch (IOException e){
					e.printStackTrace();
					return null;
				}
			}
			success = null;
		} else {
			try	{
				byte[] dat = src.toBytes();
				// Example: a 40-byte account and a .sav dst give 40 + 0x10000 bytes, with the tail
				// placed at offset 40.
				byte[] outData = new byte[dat.length + Account.headerSize(dst)];
				FileInputStream fis = new FileInputStream(dst);
				// Skips to the last headerSize bytes; Math.max keeps the skip at 0 when the file
				// is shorter than that.
				fis.skip(Math.max(0, dst.length() - Account.headerSize(dst)));
				fis.read(outData, dat.length, Account.headerSize(dst));
				fis.close();
				// The key can only be computed after the tail is read, since it comes from those
				// bytes.
				xorBytes(dat, computeKey(outData, dat.length));
				System.arraycopy(dat, 0, outData, 0, dat.length);
				FileOutputStream fos = new FileOutputStream(out);
				fos.write(outData);
				fos.close();
			} catch (IOException e)	{
				success = null;
				e.printStackTrace();
			}
		}
		return success;
	}

	/**
	 * Reads the five strings in the order toBytes writes them. The fields are assigned directly,
	 * so loggedIn keeps the false value the empty-uid constructor gave it. Any read failure
	 * returns null.
	 */
	public Account fromBytes(byte[] bytes){
		Account user = null;
		ByteArrayInputStream bais = new ByteArrayInputStream(bytes);
		DataInputStream dis = new DataInputStream(bais);
		try {
			user = new Account();
			user.version = dis.readUTF();
			user.uid = dis.readUTF();
			user.userName = dis.readUTF();
			user.nickName = dis.readUTF();
			user.sessionKey = dis.readUTF();
			dis.close();
			bais.close();
		} catch (IOException e) {
			e.printStackTrace();
			user = null;
		}
		return user;
	}

	public boolean isSameUser(Account a) {
		if (a == null)
			return false;
		return uid.equals(a.uid);
	}

	public boolean copyTail(File dst, File out)
	{
		boolean success = true;
		// Example: a 0x10500-byte .sav file keeps only its last 0x10000 bytes.
		byte[] data = new byte[Account.headerSize(dst)];
		try
		{
			FileInputStream fis = new FileInputStream(dst);
			fis.skip(dst.length() - Account.headerSize(dst));
			fis.read(data);
			fis.close();
			// dst is fully read and closed before out is opened. This matters when both are the
			// same file, as in rewriteFile, because opening the output stream truncates it.
			FileOutputStream fos = new FileOutputStream(out);
			fos.write(data);
			fos.close();
		}
		catch (IOException e)
		{
			success = false;
			e.printStackTrace();
		}
		return success;
	}

	public Account loadAccount(File dst){
		Account user = null;
		// Whatever precedes the trailing block is the account; a size of zero or less means there
		// is none.
		int userDataSize = (int) (dst.length() - headerSize(dst));
		if (userDataSize <= 0) return user;
		if (!encryptionEnabled) {
			if (userDataSize > 0) rewriteFile(dst);
		} else {
			byte[] userData = new byte[userDataSize];
			byte[] srmData = new byte[headerSize(dst)];
			try {
				FileInputStream fis = new FileInputStream(dst);
				fis.read(userData);
				fis.read(srmData);
				fis.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
			// Offset 0 into the bare block reaches the same bytes that save reached at offset
			// dat.length in its buffer.
			user = fromBytes(applyKey(userData, computeKey(srmData, 0)));
		}
		return user;
	}

	public String getUid(){
		return uid;
	}

	public void setFields(String uid, String userName, String nickName){
		this.uid = uid == null ? "" : uid;
		this.userName = userName == null ? "" : userName;
		this.nickName = nickName == null ? "" : nickName;
		this.sessionKey = "";
		// A uid of "" or "0" means logged out: setFields("0","a","b") leaves both names empty.
		// sessionKey is reset to "" on every call.
		if (this.uid.equals("") || this.uid.equals("0")){
			this.userName = "";
			this.nickName = "";
			this.loggedIn = false;
		} else {
			this.loggedIn = true;
		}
	}

	public void enableEncryption(){
		encryptionEnabled = true;
	}

	public boolean rewriteFile(File file){
		return copyTail(file, file);
	}

	public boolean isEncryptionEnabled(){
		return encryptionEnabled;
	}

	public byte[] toBytes(){
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		DataOutputStream dos = new DataOutputStream(baos);
		try{
			// writeUTF writes a two-byte length before each string, so each string must encode to
			// at most 65535 bytes. fromBytes expects this exact field order.
			dos.writeUTF(version);
			dos.writeUTF(uid);
			dos.writeUTF(userName);
			dos.writeUTF(nickName);
			dos.writeUTF(sessionKey);
			dos.close();
			baos.close();
		}
		catch(IOException ex){
			ex.printStackTrace();
		}
		return baos.toByteArray();
	}

	public String uid;
	public String userName;
	public String nickName;
	public String sessionKey;

	@Override
	public String toString(){
		return String.format("uid:%s userName:%s nickName:%s", uid, userName, nickName);
	}
}
