/*
 * Decodes one fixed-width club entry of a 72B6 response into named text values and offers them as
 * public fields, getters and a name-to-value map. The constructor passes the bytes to
 * ResponseSegment and then runs parse. parse reads each field through getFieldBufferString, using
 * the start and length held by the matching Segment72B6ClubField constant. That enum is the one
 * layout table shared by parse and getPropertyMap, so editing an offset changes what both return.
 * Fields sit end to end with no gaps, from TYPE at byte 0 to EPSILON_FLAG ending at byte 284,
 * which equals LENGTH.
 */
package com.velnotix.ups.sears.responses.segment72B6;

import com.velnotix.ups.sears.ResponseSegment;
import com.velnotix.ups.sears.SegmentField;

import java.util.HashMap;
import java.util.Map;

/**
 * The decoded values are public, mutable fields, so callers may read them directly or through the
 * getters. Both give whatever was last assigned, either by parse or by outside code.
 */
public class SubSegment72B6ClubEntry extends ResponseSegment {

	// One fixed-width club entry; every field is an ASCII string at a zero-based offset within the entry.
	 public String type;
	 public String subType;
	 public String valueNumber;
	 public String status;
	 public String creationChannel;
	 public String createdBy;
	 public String dateIssued;
	 public String memberSince;
	 public String dnpStatus;
	 public String corpDNPStatus;
	 public String lastUpdateChannel;
	 public String lastUpdateDate;
	 public String lastUpdateBy;
	 public String forcedFlag;
	 public String over18Flag;
	 public String birthMonth;
	 public String dob;
	 public String onlineValidationFlag;
	 public String onlineValidationDate;
	 public String deceasedFlag;
	 public String enrollmentOfferCode;
	 public String wirelessPermissionFlag;
	 public String languagePreference;
	 public String vipTierLevel;
	 public String totalDollarsSpentAnniversaryIndicator;
	 public String totalDollarsSpentAnniversary;
	 public String requiredToSpendToNextTier;
	 public String incompleteProfileIndicator;
	 public String memberEarnType;
	 public String emailConfirmedFlag;
	 public String mobileConfirmedFlag;
	 public String searsCardFlag;
	 public String receiptPreference;
	 /**
	  * Takes the 44 bytes at offsets 168..211 as text. It is parsed and put into the property map
	  * like any other field, even though no flag or value is derived from it here.
	  */
	 public String filler;
	 public String cardDesignType;
	 public String bestCustomerFlag;
	 public String shcAsscociateCode;
	 public String surveyParticipationFlag;
	 public String inquiryCardNumber;
	 public String rewardProgramEnrollmentFlag;
	 public String redeemableRewardsPointsIndicator;
	 public String totalRedeemableRewardsPoints;
	 public String redeemableRewardsDollarsIndicator;
	 public String totalRedeemableRewardsDollars;
	 public String pendingRewardPointsIndicator;
	 public String totalPendingRewardsPoints;
	 public String rewardsProgramMemberTier;
	 public String svcNumber;
	 public String oldEnrollmentOfferCode;
	 public String emailStatusReturnCode;
	 public String redemptionSystemCode;
	 public String epsilonFlag;

 	// Byte length of one club entry
 	public static int LENGTH = 284;
	
	/**
	 * Every field is filled before the constructor returns, so a new instance never exposes
	 * unparsed nulls unless getFieldBufferString itself yields null. The enum counts offsets from
	 * 0 for TYPE, so the array is expected to start at the first byte of one entry.
	 */
	public SubSegment72B6ClubEntry(byte[] byteArray) {
		super(byteArray);
		// This runs only after the superclass constructor has received byteArray, so whatever
		// state getFieldBufferString relies on is already set up.
		parse();
	}


	/**
	 * Overwrites every public field from the bytes, in enum order. Each enum constant's start and
	 * length decide which slice becomes the string. Because the method is public, calling it again
	 * replaces any values assigned to the fields after construction.
	 */
	public void parse() {
		// TYPE comes from bytes 0..1. SUB_TYPE follows at 2..4 and VALUE_NUMBER at 5..20, each
		// starting where the previous one ended.
		this.type = getFieldBufferString(Segment72B6ClubField.TYPE);
		this.subType = getFieldBufferString(Segment72B6ClubField.SUB_TYPE);
		this.valueNumber = getFieldBufferString(Segment72B6ClubField.VALUE_NUMBER);
		this.status = getFieldBufferString(Segment72B6ClubField.STATUS);
		this.creationChannel = getFieldBufferString(Segment72B6ClubField.CREATION_CHANNEL);
		this.createdBy = getFieldBufferString(Segment72B6ClubField.CREATED_BY);
		this.dateIssued = getFieldBufferString(Segment72B6ClubField.DATE_ISSUED);
		this.memberSince = getFieldBufferString(Segment72B6ClubField.MEMBER_SINCE);
		this.dnpStatus = getFieldBufferString(Segment72B6ClubField.DNP_STATUS);
		this.corpDNPStatus = getFieldBufferString(Segment72B6ClubField.CORP_DNP_STATUS);
		this.lastUpdateChannel = getFieldBufferString(Segment72B6ClubField.LAST_UPDATE_CHANNEL);
		this.lastUpdateDate = getFieldBufferString(Segment72B6ClubField.LAST_UPDATE_DATE);
		this.lastUpdateBy = getFieldBufferString(Segment72B6ClubField.LAST_UPDATE_BY);
		this.forcedFlag = getFieldBufferString(Segment72B6ClubField.FORCED_FLAG);
		this.over18Flag = getFieldBufferString(Segment72B6ClubField.OVER_18_FLAG);
		this.birthMonth = getFieldBufferString(Segment72B6ClubField.BIRTH_MONTH);
		this.dob = getFieldBufferString(Segment72B6ClubField.DOB);
		this.onlineValidationFlag = getFieldBufferString(Segment72B6ClubField.ONLINE_VALIDATION_FLAG);
		this.onlineValidationDate = getFieldBufferString(Segment72B6ClubField.ONLINE_VALIDATION_DATE);
		this.deceasedFlag = getFieldBufferString(Segment72B6ClubField.DECEASED_FLAG);
		this.enrollmentOfferCode = getFieldBufferString(Segment72B6ClubField.ENROLLMENT_OFFER_CODE);
		this.wirelessPermissionFlag = getFieldBufferString(Segment72B6ClubField.WIRELESS_PERMISSION_FLAG);
		this.languagePreference = getFieldBufferString(Segment72B6ClubField.LANGUAGE_PREFERENCE);
		this.vipTierLevel = getFieldBufferString(Segment72B6ClubField.VIP_TIER_LEVEL);
		this.totalDollarsSpentAnniversaryIndicator = getFieldBufferString(Segment72B6ClubField.TOTAL_DOLLARS_SPENT_ANNIVERSARY_INDICATOR);
		this.totalDollarsSpentAnniversary = getFieldBufferString(Segment72B6ClubField.TOTAL_DOLLARS_SPENT_ANNIVERSARY);
		this.requiredToSpendToNextTier = getFieldBufferString(Segment72B6ClubField.REQUIRED_TO_SPEND_TO_NEXT_TIER);
		this.incompleteProfileIndicator = getFieldBufferString(Segment72B6ClubField.INCOMPLETE_PROFILE_INDICATOR);
		this.memberEarnType = getFieldBufferString(Segment72B6ClubField.MEMBER_EARN_TYPE);
		this.emailConfirmedFlag = getFieldBufferString(Segment72B6ClubField.EMAIL_CONFIRMED_FLAG);
		this.mobileConfirmedFlag = getFieldBufferString(Segment72B6ClubField.MOBILE_CONFIRMED_FLAG);
		this.searsCardFlag = getFieldBufferString(Segment72B6ClubField.SEARS_CARD_FLAG);
		this.receiptPreference = getFieldBufferString(Segment72B6ClubField.RECEIPT_PREFERENCE);
		this.filler = getFieldBufferString(Segment72B6ClubField.FILLER);
		this.cardDesignType = getFieldBufferString(Segment72B6ClubField.CARD_DESIGN_TYPE);
		this.bestCustomerFlag = getFieldBufferString(Segment72B6ClubField.BEST_CUSTOMER_FLAG);
		this.shcAsscociateCode = getFieldBufferString(Segment72B6ClubField.SHC_ASSCOCIATE_CODE);
		this.surveyParticipationFlag = getFieldBufferString(Segment72B6ClubField.SURVEY_PARTICIPATION_FLAG);
		this.inquiryCardNumber = getFieldBufferString(Segment72B6ClubField.INQUIRY_CARD_NUMBER);
		this.rewardProgramEnrollmentFlag = getFieldBufferString(Segment72B6ClubField.REWARD_PROGRAM_ENROLLMENT_FLAG);
		this.redeemableRewardsPointsIndicator = getFieldBufferString(Segment72B6ClubField.REDEEMABLE_REWARDS_POINTS_INDICATOR);
		this.totalRedeemableRewardsPoints = getFieldBufferString(Segment72B6ClubField.TOTAL_REDEEMABLE_REWARDS_POINTS);
		this.redeemableRewardsDollarsIndicator = getFieldBufferString(Segment72B6ClubField.REDEEMABLE_REWARDS_DOLLARS_INDICATOR);
		this.totalRedeemableRewardsDollars = getFieldBufferString(Segment72B6ClubField.TOTAL_REDEEMABLE_REWARDS_DOLLARS);
		this.pendingRewardPointsIndicator = getFieldBufferString(Segment72B6ClubField.PENDING_REWARD_POINTS_INDICATOR);
		this.totalPendingRewardsPoints = getFieldBufferString(Segment72B6ClubField.TOTAL_PENDING_REWARDS_POINTS);
		this.rewardsProgramMemberTier = getFieldBufferString(Segment72B6ClubField.REWARDS_PROGRAM_MEMBER_TIER);
		this.svcNumber = getFieldBufferString(Segment72B6ClubField.SVC_NUMBER);
		this.oldEnrollmentOfferCode = getFieldBufferString(Segment72B6ClubField.OLD_ENROLLMENT_OFFER_CODE);
		this.emailStatusReturnCode = getFieldBufferString(Segment72B6ClubField.EMAIL_STATUS_RETURN_CODE);
		this.redemptionSystemCode = getFieldBufferString(Segment72B6ClubField.REDEMPTION_SYSTEM_CODE);
		// This is the last read. Bytes 0 through 283 have all been consumed, with every one of the
		// 52 fields filled.
		this.epsilonFlag = getFieldBufferString(Segment72B6ClubField.EPSILON_FLAG);
	}

	/**
	 * Layout table for one entry, giving each field's data type, zero-based start and byte length.
	 * Each start equals the previous start plus the previous length, for example CREATION_CHANNEL
	 * 22+4 gives CREATED_BY at 26, and 26+12 gives DATE_ISSUED at 38. Inserting or widening a
	 * field therefore means shifting every later start and updating LENGTH.
	 */
	public enum Segment72B6ClubField implements SegmentField {
		 TYPE (FieldDataType.ASCII_STRING, 0, 2),
		 SUB_TYPE (FieldDataType.ASCII_STRING, 2, 3),
		 VALUE_NUMBER (FieldDataType.ASCII_STRING, 5, 16),
		 STATUS (FieldDataType.ASCII_STRING, 21, 1),
		 CREATION_CHANNEL (FieldDataType.ASCII_STRING, 22, 4),
		 CREATED_BY (FieldDataType.ASCII_STRING, 26, 12),
		 /**
		  * The date fields are read as plain 10-byte text, with no date parsing. DATE_ISSUED
		  * covers 38..47 and MEMBER_SINCE covers 48..57.
		  */
		 DATE_ISSUED (FieldDataType.ASCII_STRING, 38, 10),
		 MEMBER_SINCE (FieldDataType.ASCII_STRING, 48, 10),
		 DNP_STATUS (FieldDataType.ASCII_STRING, 58, 1),
		 CORP_DNP_STATUS (FieldDataType.ASCII_STRING, 59, 1),
		 LAST_UPDATE_CHANNEL (FieldDataType.ASCII_STRING, 60, 4),
		 LAST_UPDATE_DATE (FieldDataType.ASCII_STRING, 64, 10),
		 LAST_UPDATE_BY (FieldDataType.ASCII_STRING, 74, 12),
		 FORCED_FLAG (FieldDataType.ASCII_STRING, 86, 1),
		 OVER_18_FLAG (FieldDataType.ASCII_STRING, 87, 1),
		 BIRTH_MONTH (FieldDataType.ASCII_STRING, 88, 2),
		 DOB (FieldDataType.ASCII_STRING, 90, 10),
		 ONLINE_VALIDATION_FLAG (FieldDataType.ASCII_STRING, 100, 1),
		 ONLINE_VALIDATION_DATE (FieldDataType.ASCII_STRING, 101, 10),
		 DECEASED_FLAG (FieldDataType.ASCII_STRING, 111, 1),
		 ENROLLMENT_OFFER_CODE (FieldDataType.ASCII_STRING, 112, 10),
		 WIRELESS_PERMISSION_FLAG (FieldDataType.ASCII_STRING, 122, 1),
		 LANGUAGE_PREFERENCE (FieldDataType.ASCII_STRING, 123, 1),
		 /**
		  * This is the widest tier field, at 15 bytes covering 124..138. The one-byte indicator at
		  * 139 follows it directly.
		  */
		 VIP_TIER_LEVEL (FieldDataType.ASCII_STRING, 124, 15),
		 TOTAL_DOLLARS_SPENT_ANNIVERSARY_INDICATOR (FieldDataType.ASCII_STRING, 139, 1),
		 TOTAL_DOLLARS_SPENT_ANNIVERSARY (FieldDataType.ASCII_STRING, 140, 9),
		 REQUIRED_TO_SPEND_TO_NEXT_TIER (FieldDataType.ASCII_STRING, 149, 9),
		 INCOMPLETE_PROFILE_INDICATOR (FieldDataType.ASCII_STRING, 158, 1),
		 MEMBER_EARN_TYPE (FieldDataType.ASCII_STRING, 159, 5),
		 EMAIL_CONFIRMED_FLAG (FieldDataType.ASCII_STRING, 164, 1),
		 MOBILE_CONFIRMED_FLAG (FieldDataType.ASCII_STRING, 165, 1),
		 SEARS_CARD_FLAG (FieldDataType.ASCII_STRING, 166, 1),
		 RECEIPT_PREFERENCE (FieldDataType.ASCII_STRING, 167, 1),
		 /**
		  * The 44 filler bytes cover 168..211, which is why CARD_DESIGN_TYPE starts at 212.
		  * Shrinking the filler would move every field after it.
		  */
		 FILLER (FieldDataType.ASCII_STRING, 168, 44),
		 CARD_DESIGN_TYPE (FieldDataType.ASCII_STRING, 212, 1),
		 BEST_CUSTOMER_FLAG (FieldDataType.ASCII_STRING, 213, 1),
		 SHC_ASSCOCIATE_CODE (FieldDataType.ASCII_STRING, 214, 1),
		 SURVEY_PARTICIPATION_FLAG (FieldDataType.ASCII_STRING, 215, 1),
		 INQUIRY_CARD_NUMBER (FieldDataType.ASCII_STRING, 216, 16),
		 REWARD_PROGRAM_ENROLLMENT_FLAG (FieldDataType.ASCII_STRING, 232, 1),
		 REDEEMABLE_REWARDS_POINTS_INDICATOR (FieldDataType.ASCII_STRING, 233, 1),
		 TOTAL_REDEEMABLE_REWARDS_POINTS (FieldDataType.ASCII_STRING, 234, 9),
		 REDEEMABLE_REWARDS_DOLLARS_INDICATOR (FieldDataType.ASCII_STRING, 243, 1),
		 TOTAL_REDEEMABLE_REWARDS_DOLLARS (FieldDataType.ASCII_STRING, 244, 9),
		 PENDING_REWARD_POINTS_INDICATOR (FieldDataType.ASCII_STRING, 253, 1),
		 TOTAL_PENDING_REWARDS_POINTS (FieldDataType.ASCII_STRING, 254, 9),
		 REWARDS_PROGRAM_MEMBER_TIER (FieldDataType.ASCII_STRING, 263, 1),
		 SVC_NUMBER (FieldDataType.ASCII_STRING, 264, 16),
		 /**
		  * This field is one byte at offset 280, unlike ENROLLMENT_OFFER_CODE, which takes ten
		  * bytes at 112..121.
		  */
		 OLD_ENROLLMENT_OFFER_CODE (FieldDataType.ASCII_STRING, 280, 1),
		 EMAIL_STATUS_RETURN_CODE (FieldDataType.ASCII_STRING, 281, 1), 
		 REDEMPTION_SYSTEM_CODE (FieldDataType.ASCII_STRING, 282, 1), 
		 /**
		  * A start of 283 plus a length of 1 ends at 284, matching LENGTH. Any field appended
		  * after this one must start at 284, and LENGTH must grow with it.
		  */
		 EPSILON_FLAG (FieldDataType.ASCII_STRING, 283, 1);

		/**
		 * Returned by getFieldDataType. Every constant in this enum passes ASCII_STRING.
		 */
		FieldDataType dataType;

		/**
		 * A zero-based byte offset counted from the first byte of the entry, not from the start of
		 * a whole response.
		 */
		private int startPosition;
		private int fieldLength;

		Segment72B6ClubField(FieldDataType dataType, int startPosition, int fieldLength) {
			this.dataType = dataType;
			this.startPosition = startPosition;	
			this.fieldLength = fieldLength;
		}

		/**
		 * Returns the field's first byte offset within the entry. For DOB this is 90.
		 */
		public int getStartPosition() {
			return startPosition;
		}

		/**
		 * The field covers offsets getStartPosition() through getStartPosition()+getLength()-1.
		 * For DOB that is 90 through 99.
		 */
		public int getLength() {
			return fieldLength;
		}

		/**
		 * Returns the type given to the constant's constructor. For every field in this enum that
		 * is ASCII_STRING.
		 */
		public FieldDataType getFieldDataType() {
			return dataType;
		}
	}	
	

	public String getType() {
		return type;
	}



	public String getSubType() {
		return subType;
	}



	/**
	 * Returns the 16-byte text read from offsets 5..20. This is one of the two 16-byte number
	 * fields, alongside INQUIRY_CARD_NUMBER at 216..231.
	 */
	public String getValueNumber() {
		return valueNumber;
	}



	public String getStatus() {
		return status;
	}



	public String getCreationChannel() {
		return creationChannel;
	}



	public String getCreatedBy() {
		return createdBy;
	}



	public String getDateIssued() {
		return dateIssued;
	}



	public String getMemberSince() {
		return memberSince;
	}



	public String getDnpStatus() {
		return dnpStatus;
	}



	public String getCorpDNPStatus() {
		return corpDNPStatus;
	}



	public String getLastUpdateChannel() {
		return lastUpdateChannel;
	}



	public String getLastUpdateDate() {
		return lastUpdateDate;
	}



	public String getLastUpdateBy() {
		return lastUpdateBy;
	}



	public String getForcedFlag() {
		return forcedFlag;
	}



	public String getOver18Flag() {
		return over18Flag;
	}



	public String getBirthMonth() {
		return birthMonth;
	}



	/**
	 * Returns the 10-byte text from offsets 90..99. BIRTH_MONTH, just before it at 88..89, is a
	 * separate two-byte value that is not derived from it.
	 */
	public String getDob() {
		return dob;
	}



	public String getOnlineValidationFlag() {
		return onlineValidationFlag;
	}



	public String getOnlineValidationDate() {
		return onlineValidationDate;
	}



	public String getDeceasedFlag() {
		return deceasedFlag;
	}



	public String getEnrollmentOfferCode() {
		return enrollmentOfferCode;
	}



	public String getWirelessPermissionFlag() {
		return wirelessPermissionFlag;
	}



	public String getLanguagePreference() {
		return languagePreference;
	}



	public String getVipTierLevel() {
		return vipTierLevel;
	}


	public String getTotalDollarsSpentAnniversaryIndicator() {
		return totalDollarsSpentAnniversaryIndicator;
	}



	public String getTotalDollarsSpentAnniversary() {
		return totalDollarsSpentAnniversary;
	}



	public String getRequiredToSpendToNextTier() {
		return requiredToSpendToNextTier;
	}



	public String getIncompleteProfileIndicator() {
		return incompleteProfileIndicator;
	}



	public String getMemberEarnType() {
		return memberEarnType;
	}



	public String getEmailConfirmedFlag() {
		return emailConfirmedFlag;
	}



	public String getMobileConfirmedFlag() {
		return mobileConfirmedFlag;
	}



	public String getSearsCardFlag() {
		return searsCardFlag;
	}



	public String getReceiptPreference() {
		return receiptPreference;
	}



	/**
	 * Returns the text from the 44 bytes at 168..211, kept as read.
	 */
	public String getFiller() {
		return filler;
	}



	public String getCardDesignType() {
		return cardDesignType;
	}



	public String getBestCustomerFlag() {
		return bestCustomerFlag;
	}



	public String getShcAsscociateCode() {
		return shcAsscociateCode;
	}



	public String getSurveyParticipationFlag() {
		return surveyParticipationFlag;
	}



	/**
	 * Returns the 16-byte text at offsets 216..231.
	 */
	public String getInquiryCardNumber() {
		return inquiryCardNumber;
	}



	public String getRewardProgramEnrollmentFlag() {
		return rewardProgramEnrollmentFlag;
	}



	public String getRedeemableRewardsPointsIndicator() {
		return redeemableRewardsPointsIndicator;
	}



	/**
	 * Returns the 9-byte text at 234..242. The indicator before it is the single byte at 233.
	 */
	public String getTotalRedeemableRewardsPoints() {
		return totalRedeemableRewardsPoints;
	}



	public String getRedeemableRewardsDollarsIndicator() {
		return redeemableRewardsDollarsIndicator;
	}



	public String getTotalRedeemableRewardsDollars() {
		return totalRedeemableRewardsDollars;
	}



	public String getPendingRewardPointsIndicator() {
		return pendingRewardPointsIndicator;
	}



	public String getTotalPendingRewardsPoints() {
		return totalPendingRewardsPoints;
	}



	public String getRewardsProgramMemberTier() {
		return rewardsProgramMemberTier;
	}



	/**
	 * Returns the 16-byte text at 264..279, the last multi-byte field of the entry.
	 */
	public String getSvcNumber() {
		return svcNumber;
	}



	/**
	 * Returns the single byte at offset 280, not the ten-byte value from getEnrollmentOfferCode.
	 */
	public String getOldEnrollementOfferCode() {
		return oldEnrollmentOfferCode;
	}



	public String getEmailStatusReturnCode() {
		return emailStatusReturnCode;
	}



	public String getRedemptionSystemCode() {
		return redemptionSystemCode;
	}



	/**
	 * Returns the final byte of the entry, at offset 283.
	 */
	public String getEpsilonFlag() {
		return epsilonFlag;
	}



	/**
	 * Returns the empty string for every club entry, whatever bytes it was built from.
	 */
	@Override
	public String getIndicator() {
		return "";
	}


	/**
	 * Builds a new HashMap on every call, with one entry per enum constant, 52 in all. Each key is
	 * the constant's name, because the enum does not override toString, so VALUE_NUMBER yields the
	 * key "VALUE_NUMBER". Values are the current field contents, so a value assigned to a public
	 * field after parsing shows up here. HashMap accepts null values, and its iteration order is
	 * unspecified, so callers must not expect layout order.
	 */
	@Override
	public Map<String, String> getPropertyMap() {
		Map<String, String> outMap = new HashMap<String, String>();
		
		// Keys come from the same enum that parse uses, so a renamed constant changes both the map
		// key and the field it is read from.
		outMap.put(Segment72B6ClubField.TYPE.toString(), type);
		outMap.put(Segment72B6ClubField.SUB_TYPE.toString(), subType);
		outMap.put(Segment72B6ClubField.VALUE_NUMBER.toString(), valueNumber);
		outMap.put(Segment72B6ClubField.STATUS.toString(), status);
		outMap.put(Segment72B6ClubField.CREATION_CHANNEL.toString(), creationChannel);
		outMap.put(Segment72B6ClubField.CREATED_BY.toString(), createdBy);
		outMap.put(Segment72B6ClubField.DATE_ISSUED.toString(), dateIssued);
		outMap.put(Segment72B6ClubField.MEMBER_SINCE.toString(), memberSince);
		outMap.put(Segment72B6ClubField.DNP_STATUS.toString(), dnpStatus);
		outMap.put(Segment72B6ClubField.CORP_DNP_STATUS.toString(), corpDNPStatus);
		outMap.put(Segment72B6ClubField.LAST_UPDATE_CHANNEL.toString(), lastUpdateChannel);
		outMap.put(Segment72B6ClubField.LAST_UPDATE_DATE.toString(), lastUpdateDate);
		outMap.put(Segment72B6ClubField.LAST_UPDATE_BY.toString(), lastUpdateBy);
		outMap.put(Segment72B6ClubField.FORCED_FLAG.toString(), forcedFlag);
		outMap.put(Segment72B6ClubField.OVER_18_FLAG.toString(), over18Flag);
		outMap.put(Segment72B6ClubField.BIRTH_MONTH.toString(), birthMonth);
		outMap.put(Segment72B6ClubField.DOB.toString(), dob);
		outMap.put(Segment72B6ClubField.ONLINE_VALIDATION_FLAG.toString(), onlineValidationFlag);
		outMap.put(Segment72B6ClubField.ONLINE_VALIDATION_DATE.toString(), onlineValidationDate);
		outMap.put(Segment72B6ClubField.DECEASED_FLAG.toString(), deceasedFlag);
		outMap.put(Segment72B6ClubField.ENROLLMENT_OFFER_CODE.toString(), enrollmentOfferCode);
		outMap.put(Segment72B6ClubField.WIRELESS_PERMISSION_FLAG.toString(), wirelessPermissionFlag);
		outMap.put(Segment72B6ClubField.LANGUAGE_PREFERENCE.toString(), languagePreference);
		outMap.put(Segment72B6ClubField.VIP_TIER_LEVEL.toString(), vipTierLevel);
		outMap.put(Segment72B6ClubField.TOTAL_DOLLARS_SPENT_ANNIVERSARY_INDICATOR.toString(), totalDollarsSpentAnniversaryIndicator);
		outMap.put(Segment72B6ClubField.TOTAL_DOLLARS_SPENT_ANNIVERSARY.toString(), totalDollarsSpentAnniversary);
		outMap.put(Segment72B6ClubField.REQUIRED_TO_SPEND_TO_NEXT_TIER.toString(), requiredToSpendToNextTier);
		outMap.put(Segment72B6ClubField.INCOMPLETE_PROFILE_INDICATOR.toString(), incompleteProfileIndicator);
		outMap.put(Segment72B6ClubField.MEMBER_EARN_TYPE.toString(), memberEarnType);
		outMap.put(Segment72B6ClubField.EMAIL_CONFIRMED_FLAG.toString(), emailConfirmedFlag);
		outMap.put(Segment72B6ClubField.MOBILE_CONFIRMED_FLAG.toString(), mobileConfirmedFlag);
		outMap.put(Segment72B6ClubField.SEARS_CARD_FLAG.toString(), searsCardFlag);
		outMap.put(Segment72B6ClubField.RECEIPT_PREFERENCE.toString(), receiptPreference);
		// The filler is included, so consumers of the map see all 52 slices, including padding.
		outMap.put(Segment72B6ClubField.FILLER.toString(), filler);
		outMap.put(Segment72B6ClubField.CARD_DESIGN_TYPE.toString(), cardDesignType);
		outMap.put(Segment72B6ClubField.BEST_CUSTOMER_FLAG.toString(), bestCustomerFlag);
		outMap.put(Segment72B6ClubField.SHC_ASSCOCIATE_CODE.toString(), shcAsscociateCode);
		outMap.put(Segment72B6ClubField.SURVEY_PARTICIPATION_FLAG.toString(), surveyParticipationFlag);
		outMap.put(Segment72B6ClubField.INQUIRY_CARD_NUMBER.toString(), inquiryCardNumber);
		outMap.put(Segment72B6ClubField.REWARD_PROGRAM_ENROLLMENT_FLAG.toString(), rewardProgramEnrollmentFlag);
		outMap.put(Segment72B6ClubField.REDEEMABLE_REWARDS_POINTS_INDICATOR.toString(), redeemableRewardsPointsIndicator);
		outMap.put(Segment72B6ClubField.TOTAL_REDEEMABLE_REWARDS_POINTS.toString(), totalRedeemableRewardsPoints);
		outMap.put(Segment72B6ClubField.REDEEMABLE_REWARDS_DOLLARS_INDICATOR.toString(), redeemableRewardsDollarsIndicator);
		outMap.put(Segment72B6ClubField.TOTAL_REDEEMABLE_REWARDS_DOLLARS.toString(), totalRedeemableRewardsDollars);
		outMap.put(Segment72B6ClubField.PENDING_REWARD_POINTS_INDICATOR.toString(), pendingRewardPointsIndicator);
		outMap.put(Segment72B6ClubField.TOTAL_PENDING_REWARDS_POINTS.toString(), totalPendingRewardsPoints);
		outMap.put(Segment72B6ClubField.REWARDS_PROGRAM_MEMBER_TIER.toString(), rewardsProgramMemberTier);
		outMap.put(Segment72B6ClubField.SVC_NUMBER.toString(), svcNumber);
		outMap.put(Segment72B6ClubField.OLD_ENROLLMENT_OFFER_CODE.toString(), oldEnrollmentOfferCode);
		outMap.put(Segment72B6ClubField.EMAIL_STATUS_RETURN_CODE.toString(), emailStatusReturnCode);
		outMap.put(Segment72B6ClubField.REDEMPTION_SYSTEM_CODE.toString(), redemptionSystemCode);
		outMap.put(Segment72B6ClubField.EPSILON_FLAG.toString(), epsilonFlag);
		
		// The map is built fresh for each call, so putting or removing entries in it leaves the
		// object's fields unchanged.
		return outMap;
	}
	
}
