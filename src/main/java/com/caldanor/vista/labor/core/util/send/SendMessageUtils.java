/*
 * Sends one outbound mail message by turning a SendMsgBean into a JSON object string and posting
 * it through OkGoUtils, then reports the outcome to an optional onReturnJsonListener. sendMessage
 * copies the bean's fields into a map, serializes the single receiver as a one-element JSON array,
 * and mapToJson joins everything into the request body. The OnResultListener callbacks pass the
 * response text on success and null on failure. A first token error starts the whole send over
 * once before null is reported. IMailScopeEnum supplies the numeric scope codes.
 */
package com.caldanor.vista.labor.core.util.send;

import com.caldanor.vista.labor.core.http.OkGoUtils;
import com.caldanor.vista.labor.core.http.OnResultListener;
import com.caldanor.vista.labor.core.util.DateUtils;
import com.caldanor.vista.labor.core.util.Utils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SendMessageUtils {

	/**
	 * Public entry point; it passes true so each call may be repeated once after a token error.
	 */
	public void sendMessage(SendMsgBean sendMsgBean, onReturnJsonListener onReturnJsonListener) {
		sendMessage(sendMsgBean, onReturnJsonListener, true);
	}

	/**
	 * content and scope must be non-null because both are dereferenced while the map is built. The
	 * repeat call passes false, so a second token error goes to the listener as null instead of
	 * sending again.
	 */
	private void sendMessage(SendMsgBean sendMsgBean, onReturnJsonListener onReturnJsonListener, boolean retryOnToken) {
		Calendar now = Calendar.getInstance();
		//在当前时间的月份进行加  减操作
		now.add(Calendar.MONTH, 3);

		Map<String,Object> map = new HashMap<>();
		map.put("id", sendMsgBean.getId());// 消息id，用于发送者自己区分，不同发送内容的消息进行指定id
		// Newlines and tabs are removed, not escaped, because mapToJson escapes only backslashes
		// and quotes; for example "a\nb" is sent as "ab".
		map.put("content", sendMsgBean.getContent().replace("\n", "").replace("\t",""));// 邮件的内容
		map.put("title", sendMsgBean.getTitle());// 邮件标题
		map.put("expireTime", DateUtils.stampToDate(sendMsgBean.getExpireTime()+""));// 邮箱消息失效时间
		map.put("msgRealm", sendMsgBean.getMsgRealm());//消息领域
		map.put("detailUrl", sendMsgBean.getDetailUrl());// 详情访问路径
		map.put("coverUrl", sendMsgBean.getCoverUrl());// 封面
		// The raw int code is stored, so USER_TAG gives 2, which mapToJson then writes as the
		// quoted string "2".
		map.put("scope", sendMsgBean.getScope().code);// 接收范围： 0 指定某一人、1指定某一部门、2指定某一标签、3指定某一群组、9面向所有人
		map.put("rcvName", sendMsgBean.getRcvName());// 收件人名称
		map.put("senderName", sendMsgBean.getSenderName());// 发送人
		List<Map<String,Object>> receiver = new ArrayList<>();
		Map<String,Object> receiver_item = new HashMap<>();
		receiver_item.put("id", sendMsgBean.getMailRcversCode()); //  可指向某一人 、部门、标签、群组、所有人唯一码
		receiver_item.put("name", sendMsgBean.getMailRcversName());//收件人名称
		receiver_item.put("type", sendMsgBean.getMailRcversType());// 收件人类型
		receiver.add(receiver_item);
		// This value is already a JSON array, and mapToJson inserts it without quotes.
		map.put("mailRcvers", Utils.listToJson(receiver));

		// The listener receives the response body on success and null for an error, a network
		// failure or a repeated token error. onLoading does not notify it.
		OkGoUtils.getInstance().UpJsonForJson("https://gateway.example/api-gateway/imail-api/mail/outbox/send", mapToJson(map), "v1", new OnResultListener() {
			@Override
			public void onLoading() {
				super.onLoading();
			}

			@Override
			public void onSuccess(String data) {
				super.onSuccess(data);
				// A null listener is allowed, and the result is then dropped.
				if (onReturnJsonListener != null) {
					onReturnJsonListener.onReturn(data);
				}
			}

			@Override
			public void onError(String msg) {
				super.onError(msg);
				if (onReturnJsonListener != null) {
					onReturnJsonListener.onReturn(null);
				}
			}

			@Override
			public void onErrorNet() {
				super.onErrorNet();
				if (onReturnJsonListener != null) {
					onReturnJsonListener.onReturn(null);
				}
			}

			@Override
			public void onErrorToken() {
				super.onErrorToken();

				// On a first token error the same bean and listener are sent again once, so the
				// listener hears nothing from this attempt, only from the repeat.
				if (retryOnToken) {
					sendMessage(sendMsgBean, onReturnJsonListener, false);
				} else if (onReturnJsonListener != null) {
					onReturnJsonListener.onReturn(null);
				}
			}

		});


	}
	// 拼接 JSON 字符串，mailRcvers 本身已是 JSON 数组，不加引号
	private String mapToJson(Map<String, Object> map){
		// Each entry is written as "key":"value" followed by a comma. Key order follows HashMap
		// iteration and is not fixed. For example, {id=7} becomes {"id":"7"}. A null value is
		// written as the quoted text "null".
		String string="";
		string += "{";
		for(Map.Entry<String,Object> entry:map.entrySet()){
			if("mailRcvers".equals(entry.getKey())){
				string+=("\""+entry.getKey()+"\""+":"+ entry.getValue()+",");
			}else {
				// Backslashes are doubled before quotes are escaped, so the backslash added for a
				// quote is not doubled again; for example, a"b becomes a\"b.
				String value = String.valueOf(entry.getValue()).replace("\\", "\\\\").replace("\"", "\\\"");
				string+=("\""+entry.getKey()+"\""+":"+"\""+ value+"\""+",");
			}
		}
		// Cuts off the last trailing comma. This needs at least one entry; with an empty map it
		// would cut off the opening brace instead.
		string = string.substring(0,string.length()-1);
		string += "}";
		return string;
	}

	/**
	 * Plain field holder. Each message carries a single receiver, described by the three
	 * mailRcvers fields.
	 */
	public static class SendMsgBean {
		private String id;
		private String content;
		private String title;
		private Long expireTime;
		private String msgRealm;
		private String detailUrl;
		private String coverUrl;
		private IMailScopeEnum scope;
		private String rcvName;
		private String senderName;
		private String mailRcversCode;
		private String mailRcversName;
		private String mailRcversType;

		public String getId() {
			return id;
		}

		public void setId(String id) {
			this.id = id;
		}

		public String getContent() {
			return content;
		}

		public void setContent(String content) {
			this.content = content;
		}

		public String getTitle() {
			return title;
		}

		public void setTitle(String title) {
			this.title = title;
		}

		public Long getExpireTime() {
			return expireTime;
		}

		public void setExpireTime(Long expireTime) {
			this.expireTime = expireTime;
		}

		public String getMsgRealm() {
			return msgRealm;
		}

		public void setMsgRealm(String msgRealm) {
			this.msgRealm = msgRealm;
		}

		public String getDetailUrl() {
			return detailUrl;
		}

		public void setDetailUrl(String detailUrl) {
			this.detailUrl = detailUrl;
		}

		public String getCoverUrl() {
			return coverUrl;
		}

		public void setCoverUrl(String coverUrl) {
			this.coverUrl = coverUrl;
		}

		public IMailScopeEnum getScope() {
			return scope;
		}

		public void setScope(IMailScopeEnum scope) {
			this.scope = scope;
		}

		public String getRcvName() {
			return rcvName;
		}

		public void setRcvName(String rcvName) {
			this.rcvName = rcvName;
		}

		public String getMailRcversCode() {
			return mailRcversCode;
		}

		public void setMailRcversCode(String mailRcversCode) {
			this.mailRcversCode = mailRcversCode;
		}

		public String getMailRcversName() {
			return mailRcversName;
		}

		public void setMailRcversName(String mailRcversName) {
			this.mailRcversName = mailRcversName;
		}

		public String getMailRcversType() {
			return mailRcversType;
		}

		public void setMailRcversType(String mailRcversType) {
			this.mailRcversType = mailRcversType;
		}

		public String getSenderName() {
			return senderName;
		}

		public void setSenderName(String senderName) {
			this.senderName = senderName;
		}
	}

	/**
	 * All codes (0, 1, 2, 3, 9) fit in a byte, so the cast in getCode keeps the value unchanged.
	 */
	public enum IMailScopeEnum{
		ENDPOINT(0),//某一人
		USER_ORG(1),//部门
		USER_TAG(2),//标签
		USER_GROUP(3),//群组
		GLOBAL(9);//所有人

		int code ;
		IMailScopeEnum(int code){
			this.code = code ;
		}
		public byte getCode(){
			return (byte)code;
		}
	}
	public interface onReturnJsonListener {
		void onReturn(String json);
	}


}
