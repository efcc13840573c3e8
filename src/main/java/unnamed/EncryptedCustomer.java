package unnamed;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

public final class EncryptedCustomer extends
        GeneratedMessageLite<EncryptedCustomer, EncryptedCustomer.Builder> implements
        MessageLiteOrBuilder {
    private static final EncryptedCustomer DEFAULT_INSTANCE;
    public static final int ACCOUNTTYPE_FIELD_NUMBER = 7;
    public static final int DELIVERYINFORMATION_FIELD_NUMBER = 12;
    public static final int ENCRYPTED_BIRTHDATE_FIELD_NUMBER = 6;
    public static final int ENCRYPTED_EMAIL_FIELD_NUMBER = 2;
    public static final int ENCRYPTED_FIRSTNAME_FIELD_NUMBER = 4;
    public static final int ENCRYPTED_LASTNAME_FIELD_NUMBER = 5;
    public static final int GENDER_FIELD_NUMBER = 3;
    public static final int ID_FIELD_NUMBER = 1;
    public static final int ISCUSTOMERINFOCOMPLETED_FIELD_NUMBER = 10;
    public static final int ISNEWCUSTOMER_FIELD_NUMBER = 9;
    public static final int LASTVISITEDSITE_FIELD_NUMBER = 8;
    public static final int LOYALTYPROGRAMINFORMATION_FIELD_NUMBER = 14;
    public static final int ORDERSSTATS_FIELD_NUMBER = 13;
    private static volatile Parser<EncryptedCustomer> PARSER = null;
    public static final int SEGMENTS_FIELD_NUMBER = 11;
    private int bitField0_;
    private EligibilityProfile deliveryInformation_;
    private boolean isCustomerInfoCompleted_;
    private boolean isNewCustomer_;
    private LastVisitedSite lastVisitedSite_;
    private PeriodLevel loyaltyProgramInformation_;
    private TransferProgress ordersStats_;
    private String id_ = "";
    private ByteString encryptedEmail_;
    private String gender_;
    private ByteString encryptedFirstName_;
    private ByteString encryptedLastName_;
    private ByteString encryptedBirthDate_;
    private String accountType_;
    private Internal.ProtobufList<String> segments_;

    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<EncryptedCustomer, Builder> implements MessageLiteOrBuilder {
        // the parameter only selects this constructor
        public Builder(BuilderMarker access) {
            this();
        }

        public Builder() {
            super(EncryptedCustomer.defaultInstance());
        }

        public Builder setOrdersStats(TransferProgress value) {
            copyOnWrite();
            EncryptedCustomer.applyOrdersStats(instance, value);
            return this;
        }

        public Builder setLoyaltyProgramInformation(PeriodLevel value) {
            copyOnWrite();
            EncryptedCustomer.applyLoyaltyProgramInformation(instance, value);
            return this;
        }

        public Builder setDeliveryInformation(EligibilityProfile value) {
            copyOnWrite();
            EncryptedCustomer.applyDeliveryInformation(instance, value);
            return this;
        }

        public Builder setId(String value) {
            copyOnWrite();
            EncryptedCustomer.applyId(instance,value);
            return this;
        }

        public Builder setEncryptedEmail(ByteString value) {
            copyOnWrite();
            EncryptedCustomer.applyEncryptedEmail(instance,value);
            return this;
        }

        public Builder setGender(String value) {
            copyOnWrite();
            EncryptedCustomer.applyGender(instance,value);
            return this;
        }

        public Builder setEncryptedFirstName(ByteString value) {
            copyOnWrite();
            EncryptedCustomer.applyEncryptedFirstName(instance,value);
            return this;
        }

        public Builder setEncryptedLastName(ByteString value) {
            copyOnWrite();
            EncryptedCustomer.applyEncryptedLastName(instance,value);
            return this;
        }

        public Builder setEncryptedBirthDate(ByteString value) {
            copyOnWrite();
            EncryptedCustomer.applyEncryptedBirthDate(instance,value);
            return this;
        }

        public Builder setAccountType(String value) {
            copyOnWrite();
            EncryptedCustomer.applyAccountType(instance,value);
            return this;
        }

        public Builder setLastVisitedSite(LastVisitedSite value) {
            copyOnWrite();
            EncryptedCustomer.applyLastVisitedSite(instance,value);
            return this;
        }

        public Builder setIsNewCustomer(boolean value) {
            copyOnWrite();
            EncryptedCustomer.applyIsNewCustomer(instance,value);
            return this;
        }

        public Builder setIsCustomerInfoCompleted(boolean value) {
            copyOnWrite();
            EncryptedCustomer.applyIsCustomerInfoCompleted(instance,value);
            return this;
        }

        public Builder addAllSegments(Iterable<String> iterable) {
            copyOnWrite();
            EncryptedCustomer.addAllSegmentsOf(instance,iterable);
            return this;
        }
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new EncryptedCustomer();
            case NEW_BUILDER:
                return new Builder(null);
            case BUILD_MESSAGE_INFO: {
                Object[] objects = {"bitField0_", "id_", "encryptedEmail_", "gender_", "encryptedFirstName_",
                        "encryptedLastName_", "encryptedBirthDate_", "accountType_", "lastVisitedSite_",
                        "isNewCustomer_", "isCustomerInfoCompleted_", "segments_", "deliveryInformation_",
                        "ordersStats_", "loyaltyProgramInformation_"};
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE,
                        "\0\u000e\0\u0001\u0001\u000e\u000e\0\u0001\0\u0001\u1208\0\u0002\u100a\u0001\u0003\u1208\u0002\u0004\u100a\u0003\u0005\u100a\u0004\u0006\u100a\u0005\u0007\u1208\u0006\b\u1009\u0007\t\u1007\b\n\u1007\t\u000b\u021a\f\u1009\n\r\u1009\u000b\u000e\u1009\f",
                        objects);
            }
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER: {
                Parser<EncryptedCustomer> parser = PARSER;
                if (parser == null) {
                    synchronized (EncryptedCustomer.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            }
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            default:
                // any other method ends in a NullPointerException
                throw null;
        }
    }

    static {
        DEFAULT_INSTANCE = new EncryptedCustomer();
        GeneratedMessageLite.registerDefaultInstance(EncryptedCustomer.class, DEFAULT_INSTANCE);
    }

    private EncryptedCustomer() {
        ByteString empty = ByteString.EMPTY;
        this.encryptedEmail_ = empty;
        this.gender_ = "";
        this.encryptedFirstName_ = empty;
        this.encryptedLastName_ = empty;
        this.encryptedBirthDate_ = empty;
        this.accountType_ = "";
        this.segments_ = emptyProtobufList();
    }

    public int getSegmentsCount() {
        return this.segments_.size();
    }

    public List<String> getSegmentsList() {
        return this.segments_;
    }

    public String getSegments(int index) {
        return this.segments_.get(index);
    }

    public ByteString getSegmentsBytes(int index) {
        return ByteString.copyFromUtf8(this.segments_.get(index));
    }

    private void ensureSegmentsIsMutable() {
        if (!this.segments_.isModifiable()) {
            this.segments_ = GeneratedMessageLite.mutableCopy(this.segments_);
        }
    }

    private void setSegments(int index, String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        ensureSegmentsIsMutable();
        this.segments_.set(index, value);
    }

    public static void addAllSegmentsOf(EncryptedCustomer instance, Iterable<String> iterable) {
        instance.addAllSegments(iterable);
    }

    private void addAllSegments(Iterable<String> iterable) {
        ensureSegmentsIsMutable();
        AbstractMessageLite.addAll(iterable, this.segments_);
    }

    private void clearSegments() {
        this.segments_ = emptyProtobufList();
    }

    private void addSegments(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        ensureSegmentsIsMutable();
        this.segments_.add(value);
    }

    private void addSegmentsBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        ensureSegmentsIsMutable();
        this.segments_.add(value.toStringUtf8());
    }

    public boolean hasDeliveryInformation() {
        return (this.bitField0_ & 1024) == 1024;
    }

    public EligibilityProfile getDeliveryInformation() {
        return this.deliveryInformation_ == null ? EligibilityProfile.getDefaultInstance() : this.deliveryInformation_;
    }

    public static void applyDeliveryInformation(EncryptedCustomer instance, EligibilityProfile value) {
        instance.setDeliveryInformation(value);
    }

    private void setDeliveryInformation(EligibilityProfile value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.deliveryInformation_ = value;
        this.bitField0_ |= 1024;
    }

    private void mergeDeliveryInformation(EligibilityProfile value) {
        if (value == null) {
            throw new NullPointerException();
        }
        if (this.deliveryInformation_ == null || this.deliveryInformation_ == EligibilityProfile.getDefaultInstance()) {
            this.deliveryInformation_ = value;
        } else {
            this.deliveryInformation_ = EligibilityProfile.newBuilder(this.deliveryInformation_).mergeFrom(value).buildPartial();
        }
        this.bitField0_ |= 1024;
    }

    private void clearDeliveryInformation() {
        this.deliveryInformation_ = null;
        this.bitField0_ &= -1025;
    }

    public boolean hasOrdersStats() {
        return (this.bitField0_ & 2048) == 2048;
    }

    public TransferProgress getOrdersStats() {
        return this.ordersStats_ == null ? TransferProgress.getDefaultInstance() : this.ordersStats_;
    }

    public static void applyOrdersStats(EncryptedCustomer instance, TransferProgress value) {
        instance.setOrdersStats(value);
    }

    private void setOrdersStats(TransferProgress value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.ordersStats_ = value;
        this.bitField0_ |= 2048;
    }

    private void mergeOrdersStats(TransferProgress value) {
        if (value == null) {
            throw new NullPointerException();
        }
        if (this.ordersStats_ == null || this.ordersStats_ == TransferProgress.getDefaultInstance()) {
            this.ordersStats_ = value;
        } else {
            this.ordersStats_ = TransferProgress.newBuilder(this.ordersStats_).mergeFrom(value).buildPartial();
        }
        this.bitField0_ |= 2048;
    }

    private void clearOrdersStats() {
        this.ordersStats_ = null;
        this.bitField0_ &= -2049;
    }

    public boolean hasLoyaltyProgramInformation() {
        return (this.bitField0_ & 4096) == 4096;
    }

    public PeriodLevel getLoyaltyProgramInformation() {
        return this.loyaltyProgramInformation_ == null ? PeriodLevel.getDefaultInstance() : this.loyaltyProgramInformation_;
    }

    public static void applyLoyaltyProgramInformation(EncryptedCustomer instance, PeriodLevel value) {
        instance.setLoyaltyProgramInformation(value);
    }

    private void setLoyaltyProgramInformation(PeriodLevel value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.loyaltyProgramInformation_ = value;
        this.bitField0_ |= 4096;
    }

    private void mergeLoyaltyProgramInformation(PeriodLevel value) {
        if (value == null) {
            throw new NullPointerException();
        }
        if (this.loyaltyProgramInformation_ == null || this.loyaltyProgramInformation_ == PeriodLevel.getDefaultInstance()) {
            this.loyaltyProgramInformation_ = value;
        } else {
            this.loyaltyProgramInformation_ = PeriodLevel.newBuilder(this.loyaltyProgramInformation_).mergeFrom(value).buildPartial();
        }
        this.bitField0_ |= 4096;
    }

    private void clearLoyaltyProgramInformation() {
        this.loyaltyProgramInformation_ = null;
        this.bitField0_ &= -4097;
    }

    public boolean hasId() {
        return (this.bitField0_ & 1) == 1;
    }

    public String getId() {
        return this.id_;
    }

    public ByteString getIdBytes() {
        return ByteString.copyFromUtf8(this.id_);
    }

    public static void applyId(EncryptedCustomer instance, String value) {
        instance.setId(value);
    }

    private void setId(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.bitField0_ |= 1;
        this.id_ = value;
    }

    private void setIdBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.id_ = value.toStringUtf8();
        this.bitField0_ |= 1;
    }

    public boolean hasEncryptedEmail() {
        return (this.bitField0_ & 2) == 2;
    }

    public ByteString getEncryptedEmail() {
        return this.encryptedEmail_;
    }

    public static void applyEncryptedEmail(EncryptedCustomer instance, ByteString value) {
        instance.setEncryptedEmail(value);
    }

    private void setEncryptedEmail(ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.bitField0_ |= 2;
        this.encryptedEmail_ = value;
    }

    private void clearEncryptedEmail() {
        this.bitField0_ &= -3;
        this.encryptedEmail_ = getDefaultInstance().getEncryptedEmail();
    }

    public boolean hasGender() {
        return (this.bitField0_ & 4) == 4;
    }

    public String getGender() {
        return this.gender_;
    }

    public ByteString getGenderBytes() {
        return ByteString.copyFromUtf8(this.gender_);
    }

    public static void applyGender(EncryptedCustomer instance, String value) {
        instance.setGender(value);
    }

    private void setGender(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.bitField0_ |= 4;
        this.gender_ = value;
    }

    private void setGenderBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.gender_ = value.toStringUtf8();
        this.bitField0_ |= 4;
    }

    private void clearId() {
        this.bitField0_ &= -2;
        this.id_ = getDefaultInstance().getId();
    }

    public boolean hasEncryptedFirstName() {
        return (this.bitField0_ & 8) == 8;
    }

    public ByteString getEncryptedFirstName() {
        return this.encryptedFirstName_;
    }

    public static void applyEncryptedFirstName(EncryptedCustomer instance, ByteString value) {
        instance.setEncryptedFirstName(value);
    }

    private void setEncryptedFirstName(ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.bitField0_ |= 8;
        this.encryptedFirstName_ = value;
    }

    private void clearGender() {
        this.bitField0_ &= -5;
        this.gender_ = getDefaultInstance().getGender();
    }

    public boolean hasEncryptedLastName() {
        return (this.bitField0_ & 16) == 16;
    }

    public ByteString getEncryptedLastName() {
        return this.encryptedLastName_;
    }

    public static void applyEncryptedLastName(EncryptedCustomer instance, ByteString value) {
        instance.setEncryptedLastName(value);
    }

    private void setEncryptedLastName(ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.bitField0_ |= 16;
        this.encryptedLastName_ = value;
    }

    private void clearEncryptedFirstName() {
        this.bitField0_ &= -9;
        this.encryptedFirstName_ = getDefaultInstance().getEncryptedFirstName();
    }

    public boolean hasEncryptedBirthDate() {
        return (this.bitField0_ & 32) == 32;
    }

    public ByteString getEncryptedBirthDate() {
        return this.encryptedBirthDate_;
    }

    public static void applyEncryptedBirthDate(EncryptedCustomer instance, ByteString value) {
        instance.setEncryptedBirthDate(value);
    }

    private void setEncryptedBirthDate(ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.bitField0_ |= 32;
        this.encryptedBirthDate_ = value;
    }

    private void clearEncryptedLastName() {
        this.bitField0_ &= -17;
        this.encryptedLastName_ = getDefaultInstance().getEncryptedLastName();
    }

    public boolean hasAccountType() {
        return (this.bitField0_ & 64) == 64;
    }

    public String getAccountType() {
        return this.accountType_;
    }

    public ByteString getAccountTypeBytes() {
        return ByteString.copyFromUtf8(this.accountType_);
    }

    public static void applyAccountType(EncryptedCustomer instance, String value) {
        instance.setAccountType(value);
    }

    private void setAccountType(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.bitField0_ |= 64;
        this.accountType_ = value;
    }

    private void setAccountTypeBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.accountType_ = value.toStringUtf8();
        this.bitField0_ |= 64;
    }

    private void clearEncryptedBirthDate() {
        this.bitField0_ &= -33;
        this.encryptedBirthDate_ = getDefaultInstance().getEncryptedBirthDate();
    }

    public boolean hasLastVisitedSite() {
        return (this.bitField0_ & 128) == 128;
    }

    public LastVisitedSite getLastVisitedSite() {
        return this.lastVisitedSite_ == null ? LastVisitedSite.getDefaultInstance() : this.lastVisitedSite_;
    }

    public static void applyLastVisitedSite(EncryptedCustomer instance, LastVisitedSite value) {
        instance.setLastVisitedSite(value);
    }

    private void setLastVisitedSite(LastVisitedSite value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.lastVisitedSite_ = value;
        this.bitField0_ |= 128;
    }

    private void mergeLastVisitedSite(LastVisitedSite value) {
        if (value == null) {
            throw new NullPointerException();
        }
        if (this.lastVisitedSite_ == null || this.lastVisitedSite_ == LastVisitedSite.getDefaultInstance()) {
            this.lastVisitedSite_ = value;
        } else {
            this.lastVisitedSite_ = LastVisitedSite.newBuilder(this.lastVisitedSite_).mergeFrom(value).buildPartial();
        }
        this.bitField0_ |= 128;
    }

    private void clearAccountType() {
        this.bitField0_ &= -65;
        this.accountType_ = getDefaultInstance().getAccountType();
    }

    public boolean hasIsNewCustomer() {
        return (this.bitField0_ & 256) == 256;
    }

    public boolean getIsNewCustomer() {
        return this.isNewCustomer_;
    }

    public static void applyIsNewCustomer(EncryptedCustomer instance, boolean value) {
        instance.setIsNewCustomer(value);
    }

    private void setIsNewCustomer(boolean value) {
        this.bitField0_ |= 256;
        this.isNewCustomer_ = value;
    }

    private void clearLastVisitedSite() {
        this.lastVisitedSite_ = null;
        this.bitField0_ &= -129;
    }

    public boolean hasIsCustomerInfoCompleted() {
        return (this.bitField0_ & 512) == 512;
    }

    public boolean getIsCustomerInfoCompleted() {
        return this.isCustomerInfoCompleted_;
    }

    public static void applyIsCustomerInfoCompleted(EncryptedCustomer instance, boolean value) {
        instance.setIsCustomerInfoCompleted(value);
    }

    private void setIsCustomerInfoCompleted(boolean value) {
        this.bitField0_ |= 512;
        this.isCustomerInfoCompleted_ = value;
    }

    private void clearIsNewCustomer() {
        this.bitField0_ &= -257;
        this.isNewCustomer_ = false;
    }

    private void clearIsCustomerInfoCompleted() {
        this.bitField0_ &= -513;
        this.isCustomerInfoCompleted_ = false;
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(EncryptedCustomer prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static EncryptedCustomer parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static EncryptedCustomer parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static EncryptedCustomer parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static EncryptedCustomer parseDelimitedFrom(InputStream input) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static EncryptedCustomer parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static EncryptedCustomer parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static EncryptedCustomer parseFrom(CodedInputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static EncryptedCustomer parseFrom(InputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static EncryptedCustomer parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static EncryptedCustomer parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static EncryptedCustomer parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static EncryptedCustomer parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static EncryptedCustomer getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static EncryptedCustomer defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<EncryptedCustomer> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
