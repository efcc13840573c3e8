package unnamed;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class EligibilityProfile extends GeneratedMessageLite<EligibilityProfile, EligibilityProfile.EligibilityProfileBuilder>
        implements MessageLiteOrBuilder {


    public static final int ADDRESS_FIELD_NUMBER = 1;
    public static final int GEOLOCATION_FIELD_NUMBER = 2;
    public static final int SPECIFICITIES_FIELD_NUMBER = 3;
    public static final int LASTELIGIBILITYCHECKDATE_FIELD_NUMBER = 4;
    public static final int SITEID_FIELD_NUMBER = 5;
    public static final int ISELIGIBLE_FIELD_NUMBER = 6;
    public static final int TYPE_FIELD_NUMBER = 7;
    public static final int PROVIDER_FIELD_NUMBER = 8;
    private static final EligibilityProfile DEFAULT_INSTANCE = new EligibilityProfile();
    private static volatile Parser<EligibilityProfile> PARSER;
    private int bitField0_;
    private AddressProto address_;
    private GeolocationProto geolocation_;
    private String specificities_ = "";
    private String lastEligibilityCheckDate_ = "";
    private String siteId_ = "";
    private String type_ = "";
    private String provider_ = "";
    private boolean isEligible_;

    static {
        GeneratedMessageLite.registerDefaultInstance(EligibilityProfile.class, DEFAULT_INSTANCE);
    }

    private EligibilityProfile() {
    }

    public static EligibilityProfileBuilder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    public static EligibilityProfile parseDelimitedFrom(InputStream input) throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static EligibilityProfile parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data);
    }

    public static EligibilityProfileBuilder newBuilder(EligibilityProfile prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static EligibilityProfile parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static EligibilityProfile parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static EligibilityProfile parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data);
    }

    public static EligibilityProfile parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static EligibilityProfile parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data);
    }

    public static EligibilityProfile parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static EligibilityProfile parseFrom(InputStream input) throws IOException {
        return parseFrom(DEFAULT_INSTANCE, input);
    }

    public static EligibilityProfile parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static EligibilityProfile parseFrom(CodedInputStream input) throws IOException {
        return parseFrom(DEFAULT_INSTANCE, input);
    }

    public static EligibilityProfile parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static void assignAddress(EligibilityProfile instance, AddressProto value) {
        instance.setAddress(value);
    }

    public static void assignGeolocation(EligibilityProfile instance, GeolocationProto value) {
        instance.setGeolocation(value);
    }

    public static void assignIsEligible(EligibilityProfile instance, boolean value) {
        instance.setIsEligible(value);
    }

    private void clearAddress() {
        this.address_ = null;
        this.bitField0_ &= -2;
    }

    private void clearGeolocation() {
        this.geolocation_ = null;
        this.bitField0_ &= -3;
    }

    private void clearIsEligible() {
        this.bitField0_ &= -33;
        this.isEligible_ = false;
    }

    private void clearLastEligibilityCheckDate() {
        this.bitField0_ &= -9;
        this.lastEligibilityCheckDate_ = getDefaultInstance().getLastEligibilityCheckDate();
    }

    private void clearProvider() {
        this.bitField0_ &= -129;
        this.provider_ = getDefaultInstance().getProvider();
    }

    private void clearSiteId() {
        this.bitField0_ &= -17;
        this.siteId_ = getDefaultInstance().getSiteId();
    }

    private void clearSpecificities() {
        this.bitField0_ &= -5;
        this.specificities_ = getDefaultInstance().getSpecificities();
    }

    private void clearType() {
        this.bitField0_ &= -65;
        this.type_ = getDefaultInstance().getType();
    }

    public static void assignLastEligibilityCheckDate(EligibilityProfile instance, String value) {
        instance.setLastEligibilityCheckDate(value);
    }

    public static void assignProvider(EligibilityProfile instance, String value) {
        instance.setProvider(value);
    }

    public static void assignSiteId(EligibilityProfile instance, String value) {
        instance.setSiteId(value);
    }

    public static void assignSpecificities(EligibilityProfile instance, String value) {
        instance.setSpecificities(value);
    }

    public static EligibilityProfile getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static void assignType(EligibilityProfile instance, String value) {
        instance.setType(value);
    }

    public static EligibilityProfile getDefault() {
        return DEFAULT_INSTANCE;
    }

    private void mergeAddress(AddressProto value) {
        value.getClass();
        AddressProto current = this.address_;
        if (current != null && current != AddressProto.getDefaultInstance()) {
            current = AddressProto.newBuilder(this.address_).mergeFrom(value).buildPartial();
            this.address_ = current;
        } else {
            this.address_ = value;
        }

        this.bitField0_ |= 1;
    }

    private void mergeGeolocation(GeolocationProto value) {
        value.getClass();
        GeolocationProto current = this.geolocation_;
        if (current != null && current != GeolocationProto.getDefaultInstance()) {
            current = GeolocationProto.newBuilder(this.geolocation_).mergeFrom(value).buildPartial();
            this.geolocation_ = current;
        } else {
            this.geolocation_ = value;
        }

        this.bitField0_ |= 2;
    }

    public static Parser<EligibilityProfile> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    private void setAddress(AddressProto value) {
        value.getClass();
        this.address_ = value;
        this.bitField0_ |= 1;
    }

    private void setGeolocation(GeolocationProto value) {
        value.getClass();
        this.geolocation_ = value;
        this.bitField0_ |= 2;
    }

    private void setIsEligible(boolean value) {
        this.bitField0_ |= 32;
        this.isEligible_ = value;
    }

    private void setLastEligibilityCheckDate(String value) {
        value.getClass();
        this.bitField0_ |= 8;
        this.lastEligibilityCheckDate_ = value;
    }

    private void setLastEligibilityCheckDateBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.lastEligibilityCheckDate_ = value.toStringUtf8();
        this.bitField0_ |= 8;
    }

    private void setProvider(String value) {
        value.getClass();
        this.bitField0_ |= 128;
        this.provider_ = value;
    }

    private void setProviderBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.provider_ = value.toStringUtf8();
        this.bitField0_ |= 128;
    }

    private void setSiteId(String value) {
        value.getClass();
        this.bitField0_ |= 16;
        this.siteId_ = value;
    }

    private void setSiteIdBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.siteId_ = value.toStringUtf8();
        this.bitField0_ |= 16;
    }

    private void setSpecificities(String value) {
        value.getClass();
        this.bitField0_ |= 4;
        this.specificities_ = value;
    }

    private void setSpecificitiesBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.specificities_ = value.toStringUtf8();
        this.bitField0_ |= 4;
    }

    private void setType(String value) {
        value.getClass();
        this.bitField0_ |= 64;
        this.type_ = value;
    }

    private void setTypeBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.type_ = value.toStringUtf8();
        this.bitField0_ |= 64;
    }

    @Override
    public final Object dynamicMethod(MethodToInvoke method, Object arg, Object extra) {

        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new EligibilityProfile();
            case NEW_BUILDER:
                return new EligibilityProfileBuilder(null);
            case BUILD_MESSAGE_INFO:
                Object[] fields = new Object[]{
                        "bitField0_",
                        "address_",
                        "geolocation_",
                        "specificities_",
                        "lastEligibilityCheckDate_",
                        "siteId_",
                        "isEligible_",
                        "type_",
                        "provider_",
                };

                String info =
                    "\u0000\b\u0000\u0001\u0001\b\b\u0000\u0000\u0000\u0001\u1009\u0000\u0002\u1009\u0001" +
              "\u0003\u1208\u0002\u0004\u1208\u0003\u0005\u1208\u0004\u0006\u1007\u0005\u0007\u1208" +
              "\u0006\b\u1208\u0007";
                return newMessageInfo(DEFAULT_INSTANCE, info, fields);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<EligibilityProfile> parser = PARSER;
                if (parser == null) {
                    synchronized (EligibilityProfile.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }

                return parser;
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            default:
                throw null;
        }

    }

    public AddressProto getAddress() {
        AddressProto address = this.address_;
        return address == null ? AddressProto.getDefaultInstance() : address;
    }

    public GeolocationProto getGeolocation() {
        GeolocationProto geolocation = this.geolocation_;
        return geolocation == null ? GeolocationProto.getDefaultInstance() : geolocation;
    }

    public boolean getIsEligible() {
        return isEligible_;
    }

    public String getLastEligibilityCheckDate() {
        return lastEligibilityCheckDate_;
    }

    public ByteString getLastEligibilityCheckDateBytes() {
        return ByteString.copyFromUtf8(lastEligibilityCheckDate_);
    }

    public String getProvider() {
        return provider_;
    }

    public ByteString getProviderBytes() {
        return ByteString.copyFromUtf8(provider_);
    }

    public String getSiteId() {
        return siteId_;
    }

    public ByteString getSiteIdBytes() {
        return ByteString.copyFromUtf8(siteId_);
    }

    public String getSpecificities() {
        return specificities_;
    }

    public ByteString getSpecificitiesBytes() {
        return ByteString.copyFromUtf8(specificities_);
    }

    public String getType() {
        return type_;
    }

    public ByteString getTypeBytes() {
        return ByteString.copyFromUtf8(type_);
    }

    public boolean hasAddress() {
        return (bitField0_ & 1) != 0;
    }

    public boolean hasGeolocation() {
        return (bitField0_ & 2) != 0;
    }

    public boolean hasIsEligible() {
        return (bitField0_ & 32) != 0;
    }

    public boolean hasLastEligibilityCheckDate() {
        return (bitField0_ & 8) != 0;
    }

    public boolean hasProvider() {
        return (bitField0_ & 128) != 0;
    }

    public boolean hasSiteId() {
        return (bitField0_ & 16) != 0;
    }

    public boolean hasSpecificities() {
        return (bitField0_ & 4) != 0;
    }

    public boolean hasType() {
        return (bitField0_ & 64) != 0;
    }


    public static final class EligibilityProfileBuilder
            extends GeneratedMessageLite.Builder<EligibilityProfile, EligibilityProfileBuilder>
            implements MessageLiteOrBuilder {
        public EligibilityProfileBuilder(BuilderMarker unused) {
            this();
        }

        public EligibilityProfileBuilder() {
            super(EligibilityProfile.getDefault());
        }

        public EligibilityProfileBuilder setAddress(AddressProto value) {
            copyOnWrite();
            EligibilityProfile.assignAddress(instance, value);
            return this;
        }

        public EligibilityProfileBuilder setGeolocation(GeolocationProto value) {
            copyOnWrite();
            EligibilityProfile.assignGeolocation(instance, value);
            return this;
        }

        public EligibilityProfileBuilder setIsEligible(boolean value) {
            copyOnWrite();
            EligibilityProfile.assignIsEligible(instance, value);
            return this;
        }

        public EligibilityProfileBuilder setLastEligibilityCheckDate(String value) {
            copyOnWrite();
            EligibilityProfile.assignLastEligibilityCheckDate(instance, value);
            return this;
        }

        public EligibilityProfileBuilder setProvider(String value) {
            copyOnWrite();
            EligibilityProfile.assignProvider(instance, value);
            return this;
        }

        public EligibilityProfileBuilder setSiteId(String value) {
            copyOnWrite();
            EligibilityProfile.assignSiteId(instance, value);
            return this;
        }

        public EligibilityProfileBuilder setSpecificities(String value) {
            copyOnWrite();
            EligibilityProfile.assignSpecificities(instance, value);
            return this;
        }

        public EligibilityProfileBuilder setType(String value) {
            copyOnWrite();
            EligibilityProfile.assignType(instance, value);
            return this;
        }
    }
}
