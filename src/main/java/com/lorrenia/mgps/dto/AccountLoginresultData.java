package com.lorrenia.mgps.dto;

import org.codehaus.jackson.annotate.JsonProperty;

import java.util.List;

/**
 * The answer to a sign-in or sign-up: whether it worked (else error_msg), the user's account,
 * the ids of the games the user has bought (game_list_permission) and a reward, if any.
 */
public class AccountLoginresultData<T> {

	private boolean is_success;
	private T user_info;
	private List<String> game_list_permission;
	private RewardBean reward;
	private String error_msg;

	@JsonProperty("is_success")
	public boolean is_success() {
		return is_success;
	}

	@JsonProperty("is_success")
	public void setIs_success(boolean is_success) {
		this.is_success = is_success;
	}

	public T getUser_info() {
		return user_info;
	}

	public void setUser_info(T user_info) {
		this.user_info = user_info;
	}

	public List<String> getGame_list_permission() {
		return game_list_permission;
	}

	public void setGame_list_permission(List<String> game_list_permission) {
		this.game_list_permission = game_list_permission;
	}

	public RewardBean getReward() {
		return reward;
	}

	public void setReward(RewardBean reward) {
		this.reward = reward;
	}

	public String getError_msg() {
		return error_msg;
	}

	public void setError_msg(String error_msg) {
		this.error_msg = error_msg;
	}
}
