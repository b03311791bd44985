/*
 * Groups the payload types that a forum reply carries in ForumResponse.data, as static nested
 * beans with plain getters and setters. Most of them hold lists of ForumBean or of its nested
 * beans. A few hold a single boolean, and one holds a single string. No method checks or copies
 * anything: each setter stores the reference it is given and each getter returns that same
 * reference. Any object field therefore stays null, and any boolean stays false, until its setter
 * runs.
 */
package com.lorrenia.mgps.dto;

import java.util.List;

/**
 * The data of the forum server's replies (ForumResponse.data).
 */
public class ForumData {

	/**
	 * A zone page: the zone and its tabs (tab_type ""), or one page of one tab's list.
	 */
	public static class ForumForumPlateData {

		/**
		 * The zone itself as one ForumBean, not a list.
		 */
		private ForumBean forum;
		/**
		 * The zone's tabs as ForumTabBean items; the class comment ties a tab_type "" page to this
		 * list.
		 */
		private List<ForumBean.ForumTabBean> tab_list;
		/**
		 * posts_list through activity_posts_list are seven lists of the same ForumPostsBean type,
		 * so code that shows a post works on an item from any of them.
		 */
		private List<ForumBean.ForumPostsBean> posts_list;
		private List<ForumBean.ForumPostsBean> top_list;
		private List<ForumBean.ForumPostsBean> last_posts_list;
		private List<ForumBean.ForumPostsBean> best_posts_list;
		private List<ForumBean.ForumPostsBean> help_posts_list;
		private List<ForumBean.ForumPostsBean> strategy_posts_list;
		private List<ForumBean.ForumPostsBean> activity_posts_list;
		/**
		 * members_list and moderatorList both hold ForumMemberBean.
		 */
		private List<ForumBean.ForumMemberBean> members_list;
		/**
		 * Unlike its neighbours this field is camelCase, so its accessors are getModeratorList and
		 * setModeratorList rather than underscore names.
		 */
		private List<ForumBean.ForumMemberBean> moderatorList;
		/**
		 * The only plain String in this class; every other field is a ForumBean or a list of
		 * ForumBean nested beans.
		 */
		private String moderator_message;
		/**
		 * Holds ForumGiftBean items, not ForumPostsBean like the other lists whose names end in
		 * _posts_list.
		 */
		private List<ForumBean.ForumGiftBean> gift_posts_list;

		public ForumBean getForum() {
			return forum;
		}

		public void setForum(ForumBean forum) {
			this.forum = forum;
		}

		public List<ForumBean.ForumTabBean> getTab_list() {
			return tab_list;
		}

		public void setTab_list(List<ForumBean.ForumTabBean> tab_list) {
			this.tab_list = tab_list;
		}

		public List<ForumBean.ForumPostsBean> getPosts_list() {
			return posts_list;
		}

		public void setPosts_list(List<ForumBean.ForumPostsBean> posts_list) {
			this.posts_list = posts_list;
		}

		public List<ForumBean.ForumPostsBean> getTop_list() {
			return top_list;
		}

		public void setTop_list(List<ForumBean.ForumPostsBean> top_list) {
			this.top_list = top_list;
		}

		public List<ForumBean.ForumPostsBean> getLast_posts_list() {
			return last_posts_list;
		}

		public void setLast_posts_list(List<ForumBean.ForumPostsBean> last_posts_list) {
			this.last_posts_list = last_posts_list;
		}

		public List<ForumBean.ForumPostsBean> getBest_posts_list() {
			return best_posts_list;
		}

		public void setBest_posts_list(List<ForumBean.ForumPostsBean> best_posts_list) {
			this.best_posts_list = best_posts_list;
		}

		public List<ForumBean.ForumPostsBean> getHelp_posts_list() {
			return help_posts_list;
		}

		public void setHelp_posts_list(List<ForumBean.ForumPostsBean> help_posts_list) {
			this.help_posts_list = help_posts_list;
		}

		public List<ForumBean.ForumPostsBean> getStrategy_posts_list() {
			return strategy_posts_list;
		}

		public void setStrategy_posts_list(List<ForumBean.ForumPostsBean> strategy_posts_list) {
			this.strategy_posts_list = strategy_posts_list;
		}

		public List<ForumBean.ForumPostsBean> getActivity_posts_list() {
			return activity_posts_list;
		}

		public void setActivity_posts_list(List<ForumBean.ForumPostsBean> activity_posts_list) {
			this.activity_posts_list = activity_posts_list;
		}

		public List<ForumBean.ForumMemberBean> getMembers_list() {
			return members_list;
		}

		public void setMembers_list(List<ForumBean.ForumMemberBean> members_list) {
			this.members_list = members_list;
		}

		public List<ForumBean.ForumMemberBean> getModeratorList() {
			return moderatorList;
		}

		public void setModeratorList(List<ForumBean.ForumMemberBean> moderatorList) {
			this.moderatorList = moderatorList;
		}

		public String getModerator_message() {
			return moderator_message;
		}

		public void setModerator_message(String moderator_message) {
			this.moderator_message = moderator_message;
		}

		public List<ForumBean.ForumGiftBean> getGift_posts_list() {
			return gift_posts_list;
		}

		public void setGift_posts_list(List<ForumBean.ForumGiftBean> gift_posts_list) {
			this.gift_posts_list = gift_posts_list;
		}
	}

	/**
	 * result: the post is praised by the user after the request.
	 */
	public static class ForumPostsPraiseData {

		/**
		 * A Java boolean field starts false, so a bean whose setter never ran reads as not
		 * praised.
		 */
		private boolean result;

		public boolean isResult() {
			return result;
		}

		public void setResult(boolean result) {
			this.result = result;
		}
	}

	/**
	 * follow: the user follows the zone after the request.
	 */
	public static class ForumForumFollowData {

		/**
		 * Starts false like result above, so an unset bean reads as not following.
		 */
		private boolean follow;

		public boolean isFollow() {
			return follow;
		}

		public void setFollow(boolean follow) {
			this.follow = follow;
		}
	}

	/**
	 * Pairs one ForumProfilePostUserInfoBean with a list of ForumPostsBean; both stay null until
	 * set.
	 */
	public static class ForumProfilePostsData {

		private ForumBean.ForumProfilePostUserInfoBean user_info;
		private List<ForumBean.ForumPostsBean> posts_list;

		public ForumBean.ForumProfilePostUserInfoBean getUser_info() {
			return user_info;
		}

		public void setUser_info(ForumBean.ForumProfilePostUserInfoBean user_info) {
			this.user_info = user_info;
		}

		public List<ForumBean.ForumPostsBean> getPosts_list() {
			return posts_list;
		}

		public void setPosts_list(List<ForumBean.ForumPostsBean> posts_list) {
			this.posts_list = posts_list;
		}
	}

	/**
	 * Same shape as ForumPostsPraiseData: one boolean result, false until set.
	 */
	public static class ForumPostsDeleteData {

		private boolean result;

		public boolean isResult() {
			return result;
		}

		public void setResult(boolean result) {
			this.result = result;
		}
	}

	/**
	 * Carries three lists of whole ForumBean zones, one list of ForumTopicBean and a
	 * sign_in_status flag that is false until set.
	 */
	public static class ForumForumWelcomeData {

		private List<ForumBean> hot_list;
		private List<ForumBean> member_list;
		private List<ForumBean> recommend_list;
		private List<ForumBean.ForumTopicBean> topic_list;
		private boolean sign_in_status;

		public List<ForumBean> getHot_list() {
			return hot_list;
		}

		public void setHot_list(List<ForumBean> hot_list) {
			this.hot_list = hot_list;
		}

		public List<ForumBean> getMember_list() {
			return member_list;
		}

		public void setMember_list(List<ForumBean> member_list) {
			this.member_list = member_list;
		}

		public List<ForumBean> getRecommend_list() {
			return recommend_list;
		}

		public void setRecommend_list(List<ForumBean> recommend_list) {
			this.recommend_list = recommend_list;
		}

		public List<ForumBean.ForumTopicBean> getTopic_list() {
			return topic_list;
		}

		public void setTopic_list(List<ForumBean.ForumTopicBean> topic_list) {
			this.topic_list = topic_list;
		}

		public boolean isSign_in_status() {
			return sign_in_status;
		}

		public void setSign_in_status(boolean sign_in_status) {
			this.sign_in_status = sign_in_status;
		}
	}

	/**
	 * Carries only a ForumPostsBean list, the same item type that ForumForumPlateData uses for its
	 * post lists.
	 */
	public static class ForumForumWelcomePostsData {

		private List<ForumBean.ForumPostsBean> posts_list;

		public List<ForumBean.ForumPostsBean> getPosts_list() {
			return posts_list;
		}

		public void setPosts_list(List<ForumBean.ForumPostsBean> posts_list) {
			this.posts_list = posts_list;
		}
	}

	/**
	 * Wraps the groups in list; each ForumForumGroupData adds a group_title string and its own
	 * list of ForumBean zones.
	 */
	public static class ForumForumGroupsData {

		private List<ForumForumGroupData> list;

		public List<ForumForumGroupData> getList() {
			return list;
		}

		public void setList(List<ForumForumGroupData> list) {
			this.list = list;
		}
	}

	/**
	 * A group of zones, one tab of the all-zones page.
	 */
	public static class ForumForumGroupData {

		private String group_title;
		private List<ForumBean> list;

		public String getGroup_title() {
			return group_title;
		}

		public void setGroup_title(String group_title) {
			this.group_title = group_title;
		}

		public List<ForumBean> getList() {
			return list;
		}

		public void setList(List<ForumBean> list) {
			this.list = list;
		}
	}
}
