/*
 * Holds one forum zone's counts, follow state and write settings, and groups the beans of its
 * screens as nested types that share no state with the zone or with each other. The nested beans
 * only store what their setters receive. The one mapping is ForumTabBean.Type, which pairs each
 * tab constant with the string the server uses. The three boolean flags named is_xxx put
 * @JsonProperty on both accessors, and the two enums hold the constants for tab types and for
 * cached forum data.
 */
package com.lorrenia.mgps.dto;

import org.codehaus.jackson.annotate.JsonProperty;

import java.io.Serializable;
import java.util.List;

/**
 * A forum zone, and the nested beans of the forum screens (tabs, posts, members, gifts). A zone
 * travels between screens as JSON (JsonMapper), so the is_xxx() flags carry their JSON names.
 */
public class ForumBean implements Serializable {

	/**
	 * An int id; DetailResultBean.forum_id is a long, and ForumBannerRequestArgs.fid takes this
	 * int as is.
	 */
	private int fid;
	private String name;
	private String description;
	private String icon_src;
	/**
	 * The users, posts and follow_count ints are filled from the response; nothing here keeps them
	 * in step with the follow state.
	 */
	private int users;
	private int posts;
	private int follow_count;
	/**
	 * A long timestamp stored as given; its unit is not set here.
	 */
	private long follow_time;
	/**
	 * A plain boolean field whose JSON name must stay is_follow, hence the annotated accessors
	 * below.
	 */
	private boolean is_follow;
	private int member_is_write;
	private int vip_is_write;

	public int getFid() {
		return fid;
	}

	public void setFid(int fid) {
		this.fid = fid;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getIcon_src() {
		return icon_src;
	}

	public void setIcon_src(String icon_src) {
		this.icon_src = icon_src;
	}

	public int getUsers() {
		return users;
	}

	public void setUsers(int users) {
		this.users = users;
	}

	public int getPosts() {
		return posts;
	}

	public void setPosts(int posts) {
		this.posts = posts;
	}

	public int getFollow_count() {
		return follow_count;
	}

	public void setFollow_count(int follow_count) {
		this.follow_count = follow_count;
	}

	public long getFollow_time() {
		return follow_time;
	}

	public void setFollow_time(long follow_time) {
		this.follow_time = follow_time;
	}

	/**
	 * Jackson names a property from an is-prefixed getter by dropping the prefix, which for
	 * is_follow() would not give is_follow. The annotation on the getter and the setter pins both
	 * to that one key, so reading and writing JSON agree.
	 */
	@JsonProperty("is_follow")
	public boolean is_follow() {
		return is_follow;
	}

	@JsonProperty("is_follow")
	public void setIs_follow(boolean is_follow) {
		this.is_follow = is_follow;
	}

	public int getMember_is_write() {
		return member_is_write;
	}

	public void setMember_is_write(int member_is_write) {
		this.member_is_write = member_is_write;
	}

	public int getVip_is_write() {
		return vip_is_write;
	}

	public void setVip_is_write(int vip_is_write) {
		this.vip_is_write = vip_is_write;
	}

	/**
	 * Declares no fields; instances carry nothing but their type.
	 */
	public static class ForumExtBean implements Serializable {
	}

	public static class ForumTabBean implements Serializable {

		/**
		 * The server's tab string; it matches a Type constant through getName(), not through
		 * name().
		 */
		private String tab_type;
		private String tab_name;

		public String getTab_type() {
			return tab_type;
		}

		public void setTab_type(String tab_type) {
			this.tab_type = tab_type;
		}

		public String getTab_name() {
			return tab_name;
		}

		public void setTab_name(String tab_name) {
			this.tab_name = tab_name;
		}

		/**
		 * The tab types, as the server names them in tab_type.
		 */
		public enum Type {
			/**
			 * Each constant pairs a Java name with the server string: TAB_TYPE_BEST.getName() is
			 * "best" while TAB_TYPE_BEST.name() is "TAB_TYPE_BEST", so a tab_type value must be
			 * matched against getName().
			 */
			TAB_TYPE_NORMAL("normal"), TAB_TYPE_LAST("last"), TAB_TYPE_BEST("best"), TAB_TYPE_HELP("help"),
			TAB_TYPE_STRATEGY("strategy"), TAB_TYPE_FORUM_MEMBER("member"), TAB_TYPE_ACTIVITY("activity"), TAB_TYPE_GIFT("gift");

			/**
			 * This private field does not replace Enum.name(), which stays final and keeps
			 * returning the constant's own name.
			 */
			private final String name;

			Type(String name) {
				this.name = name;
			}

			/**
			 * There is no lookup from a string back to a constant; finding the Type for a tab_type
			 * means looping over values() and comparing getName().
			 */
			public String getName() {
				return name;
			}
		}
	}

	public static class ForumPostsBean implements Serializable {

		/**
		 * The pid field is the post's id; fid and fname repeat the zone's int id and name inside
		 * each post.
		 */
		private int pid;
		private int fid;
		private String fname;
		/**
		 * An int here, while CheckTokenRequestBean takes uid as a String, so passing it there
		 * needs a conversion.
		 */
		private int uid;
		private String avatar_src;
		private String nickname;
		private int forum_auth;
		private int vip_level;
		private int svip_level;
		private String subject;
		private String message;
		private long add_time;
		/**
		 * The first, help, help_money and best fields are ints stored as given; no value range is
		 * checked here.
		 */
		private int first;
		private int help;
		private int help_money;
		private int best;
		/**
		 * The attach_pic and attach_video fields use standard isXxx getters, so Jackson maps them
		 * to their field names without annotations.
		 */
		private boolean attach_pic;
		private boolean attach_video;
		private boolean is_praise;
		private boolean is_favorite;
		/**
		 * The view, commit and praise fields are int counters; nothing here changes praise when
		 * is_praise flips.
		 */
		private int view;
		private int commit;
		private int praise;
		/**
		 * Both lists are null until set, since the fields have no initializer.
		 */
		private List<TagInfo> tag_info;
		private List<ResBean> rs_list;

		public int getPid() {
			return pid;
		}

		public void setPid(int pid) {
			this.pid = pid;
		}

		public int getFid() {
			return fid;
		}

		public void setFid(int fid) {
			this.fid = fid;
		}

		public String getFname() {
			return fname;
		}

		public void setFname(String fname) {
			this.fname = fname;
		}

		public int getUid() {
			return uid;
		}

		public void setUid(int uid) {
			this.uid = uid;
		}

		public String getAvatar_src() {
			return avatar_src;
		}

		public void setAvatar_src(String avatar_src) {
			this.avatar_src = avatar_src;
		}

		public String getNickname() {
			return nickname;
		}

		public void setNickname(String nickname) {
			this.nickname = nickname;
		}

		public int getForum_auth() {
			return forum_auth;
		}

		public void setForum_auth(int forum_auth) {
			this.forum_auth = forum_auth;
		}

		public int getVip_level() {
			return vip_level;
		}

		public void setVip_level(int vip_level) {
			this.vip_level = vip_level;
		}

		public int getSvip_level() {
			return svip_level;
		}

		public void setSvip_level(int svip_level) {
			this.svip_level = svip_level;
		}

		public String getSubject() {
			return subject;
		}

		public void setSubject(String subject) {
			this.subject = subject;
		}

		public String getMessage() {
			return message;
		}

		public void setMessage(String message) {
			this.message = message;
		}

		public long getAdd_time() {
			return add_time;
		}

		public void setAdd_time(long add_time) {
			this.add_time = add_time;
		}

		public int getFirst() {
			return first;
		}

		public void setFirst(int first) {
			this.first = first;
		}

		public int getHelp() {
			return help;
		}

		public void setHelp(int help) {
			this.help = help;
		}

		public int getHelp_money() {
			return help_money;
		}

		public void setHelp_money(int help_money) {
			this.help_money = help_money;
		}

		public int getBest() {
			return best;
		}

		public void setBest(int best) {
			this.best = best;
		}

		public boolean isAttach_pic() {
			return attach_pic;
		}

		public void setAttach_pic(boolean attach_pic) {
			this.attach_pic = attach_pic;
		}

		public boolean isAttach_video() {
			return attach_video;
		}

		public void setAttach_video(boolean attach_video) {
			this.attach_video = attach_video;
		}

		@JsonProperty("is_praise")
		public boolean is_praise() {
			return is_praise;
		}

		@JsonProperty("is_praise")
		public void setIs_praise(boolean is_praise) {
			this.is_praise = is_praise;
		}

		@JsonProperty("is_favorite")
		public boolean is_favorite() {
			return is_favorite;
		}

		@JsonProperty("is_favorite")
		public void setIs_favorite(boolean is_favorite) {
			this.is_favorite = is_favorite;
		}

		public int getView() {
			return view;
		}

		public void setView(int view) {
			this.view = view;
		}

		public int getCommit() {
			return commit;
		}

		public void setCommit(int commit) {
			this.commit = commit;
		}

		public int getPraise() {
			return praise;
		}

		public void setPraise(int praise) {
			this.praise = praise;
		}

		public List<TagInfo> getTag_info() {
			return tag_info;
		}

		public void setTag_info(List<TagInfo> tag_info) {
			this.tag_info = tag_info;
		}

		public List<ResBean> getRs_list() {
			return rs_list;
		}

		public void setRs_list(List<ResBean> rs_list) {
			this.rs_list = rs_list;
		}

		/**
		 * One attachment of a post, with type, raw and thumb all kept as the Strings the server
		 * sends.
		 */
		public static class ResBean implements Serializable {

			private String type;
			private String raw;
			private String thumb;

			public String getType() {
				return type;
			}

			public void setType(String type) {
				this.type = type;
			}

			public String getRaw() {
				return raw;
			}

			public void setRaw(String raw) {
				this.raw = raw;
			}

			public String getThumb() {
				return thumb;
			}

			public void setThumb(String thumb) {
				this.thumb = thumb;
			}
		}

		/**
		 * One tag of a post; id and the three colors are Strings, so any color parsing happens
		 * outside this class.
		 */
		public static class TagInfo implements Serializable {

			private String id;
			private String name;
			private String font_color;
			private String color;
			private String border_color;

			public String getId() {
				return id;
			}

			public void setId(String id) {
				this.id = id;
			}

			public String getName() {
				return name;
			}

			public void setName(String name) {
				this.name = name;
			}

			public String getFont_color() {
				return font_color;
			}

			public void setFont_color(String font_color) {
				this.font_color = font_color;
			}

			public String getColor() {
				return color;
			}

			public void setColor(String color) {
				this.color = color;
			}

			public String getBorder_color() {
				return border_color;
			}

			public void setBorder_color(String border_color) {
				this.border_color = border_color;
			}
		}
	}

	/**
	 * Its six fields repeat the author fields of ForumPostsBean by name and type, so the same
	 * values can fill either bean.
	 */
	public static class ForumMemberBean implements Serializable {

		private int uid;
		private String avatar_src;
		private String nickname;
		private int vip_level;
		private int svip_level;
		private long add_time;

		public int getUid() {
			return uid;
		}

		public void setUid(int uid) {
			this.uid = uid;
		}

		public String getAvatar_src() {
			return avatar_src;
		}

		public void setAvatar_src(String avatar_src) {
			this.avatar_src = avatar_src;
		}

		public String getNickname() {
			return nickname;
		}

		public void setNickname(String nickname) {
			this.nickname = nickname;
		}

		public int getVip_level() {
			return vip_level;
		}

		public void setVip_level(int vip_level) {
			this.vip_level = vip_level;
		}

		public int getSvip_level() {
			return svip_level;
		}

		public void setSvip_level(int svip_level) {
			this.svip_level = svip_level;
		}

		public long getAdd_time() {
			return add_time;
		}

		public void setAdd_time(long add_time) {
			this.add_time = add_time;
		}
	}

	/**
	 * A gift of a zone's gift tab; oem_type "6" and "7" are for VIP and SVIP users only.
	 */
	public static class ForumGiftBean implements Serializable {

		private String oem_id;
		private String oem_icon;
		private String oem_name;
		private String oem_title;
		private String oem_type;
		/**
		 * A count kept as a String, so any numeric use needs parsing first.
		 */
		private String surplus_count;
		/**
		 * Read through getReceive(), a get-prefixed boolean getter that Jackson maps to the key
		 * receive like any other getter.
		 */
		private boolean receive;
		private String cdk_code;
		/**
		 * The end time is also a String, stored exactly as the server sends it.
		 */
		private String oem_end_time;

		public String getOem_id() {
			return oem_id;
		}

		public void setOem_id(String oem_id) {
			this.oem_id = oem_id;
		}

		public String getOem_icon() {
			return oem_icon;
		}

		public void setOem_icon(String oem_icon) {
			this.oem_icon = oem_icon;
		}

		public String getOem_name() {
			return oem_name;
		}

		public void setOem_name(String oem_name) {
			this.oem_name = oem_name;
		}

		public String getOem_title() {
			return oem_title;
		}

		public void setOem_title(String oem_title) {
			this.oem_title = oem_title;
		}

		public String getOem_type() {
			return oem_type;
		}

		public void setOem_type(String oem_type) {
			this.oem_type = oem_type;
		}

		public String getSurplus_count() {
			return surplus_count;
		}

		public void setSurplus_count(String surplus_count) {
			this.surplus_count = surplus_count;
		}

		public boolean getReceive() {
			return receive;
		}

		public void setReceive(boolean receive) {
			this.receive = receive;
		}

		public String getCdk_code() {
			return cdk_code;
		}

		public void setCdk_code(String cdk_code) {
			this.cdk_code = cdk_code;
		}

		public String getOem_end_time() {
			return oem_end_time;
		}

		public void setOem_end_time(String oem_end_time) {
			this.oem_end_time = oem_end_time;
		}
	}

	public static class ForumWelcomeAdBean implements Serializable {

		/**
		 * Reuses ForumBannerBean's cell type, so the picture and link fields are the same as in a
		 * community banner.
		 */
		private List<ForumBannerBean.ForumBannerDataBannerCellBean> adBeans;
		private String title;
		private String sub_title;
		/**
		 * An int position stored as given; 0 is also the value when unset.
		 */
		private int position;

		public List<ForumBannerBean.ForumBannerDataBannerCellBean> getAdBeans() {
			return adBeans;
		}

		public void setAdBeans(List<ForumBannerBean.ForumBannerDataBannerCellBean> adBeans) {
			this.adBeans = adBeans;
		}

		public String getTitle() {
			return title;
		}

		public void setTitle(String title) {
			this.title = title;
		}

		public String getSub_title() {
			return sub_title;
		}

		public void setSub_title(String sub_title) {
			this.sub_title = sub_title;
		}

		public int getPosition() {
			return position;
		}

		public void setPosition(int position) {
			this.position = position;
		}
	}

	/**
	 * Has no fields, so it holds no data of its own.
	 */
	public static class ForumTopicBean implements Serializable {
	}

	public static class ForumProfilePostUserInfoBean implements Serializable {

		/**
		 * An int count; it defaults to 0 when the response leaves it out.
		 */
		private int unread_message;

		public int getUnread_message() {
			return unread_message;
		}

		public void setUnread_message(int unread_message) {
			this.unread_message = unread_message;
		}
	}

	/**
	 * The kinds of forum data kept in the cache table (ForumTable.type).
	 */
	public enum ForumEvent {
		/**
		 * The constants carry no data beyond name() and ordinal(); adding or reordering them
		 * changes the ordinals of those after.
		 */
		ForumWelcomeBanner, ForumWelcome, ForumWelcomePosts
	}
}
