package com.lorrenia.mgps.dto;

public class ForumData {

	public static class ForumForumPlateData {
	}

	public static class ForumPostsPraiseData {
	}

	public static class ForumForumFollowData {
	}

	public static class ForumProfilePostsData {
	}

	public static class ForumPostsDeleteData {
	}

	public static class ForumForumWelcomeData {
	}

	public static class ForumForumWelcomePostsData {
	}

	public static class ForumForumGroupsData {
	}
}
