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

public final class PromotionRule extends GeneratedMessageLite<PromotionRule, PromotionRule.PromotionRuleBuilder> implements MessageLiteOrBuilder {
    public static final int FROMDATE_FIELD_NUMBER = 2;
    public static final int MINIMUMCARTAMOUNT_FIELD_NUMBER = 1;
    public static final int NEXTDATE_FIELD_NUMBER = 4;
    private static volatile Parser<PromotionRule> PARSER;
    public static final int TODATE_FIELD_NUMBER = 3;
    private static final PromotionRule DEFAULT_INSTANCE;
    private int bitField0_;
    private String minimumCartAmount_ = "";
    private String fromDate_ = "";
    private String toDate_ = "";
    private String nextDate_ = "";

    public static final class PromotionRuleBuilder extends Builder<PromotionRule, PromotionRuleBuilder> implements MessageLiteOrBuilder {
        public PromotionRuleBuilder() {
            super(PromotionRule.DEFAULT_INSTANCE);
        }

        public PromotionRuleBuilder(BuilderMarker builderMarker) {
            this();
        }

        public final PromotionRuleBuilder setFromDate(String str) {
            copyOnWrite();
            PromotionRule.applyFromDate(this.instance, str);
            return this;
        }

        public final PromotionRuleBuilder setMinimumCartAmount(String str) {
            copyOnWrite();
            PromotionRule.applyMinimumCartAmount(this.instance, str);
            return this;
        }

        public final PromotionRuleBuilder setNextDate(String str) {
            copyOnWrite();
            PromotionRule.applyNextDate(this.instance, str);
            return this;
        }

        public final PromotionRuleBuilder setToDate(String str) {
            copyOnWrite();
            PromotionRule.applyToDate(this.instance, str);
            return this;
        }
    }

    static {
        PromotionRule defaultInstance = new PromotionRule();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(PromotionRule.class, defaultInstance);
    }

    private PromotionRule() {}

    public static void applyFromDate(PromotionRule promotionRule, String str) {
        promotionRule.setFromDate(str);
    }

    public static void applyMinimumCartAmount(PromotionRule promotionRule, String str) {
        promotionRule.setMinimumCartAmount(str);
    }

    public static void applyNextDate(PromotionRule promotionRule, String str) {
        promotionRule.setNextDate(str);
    }

    private void clearFromDate() {
        this.bitField0_ &= -3;
        this.fromDate_ = getDefaultInstance().getFromDate();
    }

    private void clearMinimumCartAmount() {
        this.bitField0_ &= -2;
        this.minimumCartAmount_ = getDefaultInstance().getMinimumCartAmount();
    }

    private void clearNextDate() {
        this.bitField0_ &= -9;
        this.nextDate_ = getDefaultInstance().getNextDate();
    }

    private void clearToDate() {
        this.bitField0_ &= -5;
        this.toDate_ = getDefaultInstance().getToDate();
    }

    public static void applyToDate(PromotionRule promotionRule, String str) {
        promotionRule.setToDate(str);
    }

    public static PromotionRule defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static PromotionRule getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static PromotionRuleBuilder newBuilder() {
        return (PromotionRuleBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static PromotionRuleBuilder newBuilder(PromotionRule promotionRule) {
        return DEFAULT_INSTANCE.createBuilder(promotionRule);
    }

    public static PromotionRule parseDelimitedFrom(InputStream inputStream) throws IOException {
        PromotionRule defaultInstance = DEFAULT_INSTANCE;
        return GeneratedMessageLite.parseDelimitedFrom(defaultInstance, inputStream);
    }

    private void setFromDate(String str) {
        str.getClass();
        this.bitField0_ |= 2;
        this.fromDate_ = str;
    }

    private void setFromDateBytes(ByteString byteString) {
        AbstractMessageLite.checkByteStringIsUtf8(byteString);
        this.fromDate_ = byteString.toStringUtf8();
        this.bitField0_ |= 2;
    }

    private void setMinimumCartAmount(String str) {
        str.getClass();
        this.bitField0_ |= 1;
        this.minimumCartAmount_ = str;
    }

    private void setMinimumCartAmountBytes(ByteString byteString) {
        AbstractMessageLite.checkByteStringIsUtf8(byteString);
        this.minimumCartAmount_ = byteString.toStringUtf8();
        this.bitField0_ |= 1;
    }

    private void setNextDate(String str) {
        str.getClass();
        this.bitField0_ |= 8;
        this.nextDate_ = str;
    }

    private void setNextDateBytes(ByteString byteString) {
        AbstractMessageLite.checkByteStringIsUtf8(byteString);
        this.nextDate_ = byteString.toStringUtf8();
        this.bitField0_ |= 8;
    }

    private void setToDate(String str) {
        str.getClass();
        this.bitField0_ |= 4;
        this.toDate_ = str;
    }

    private void setToDateBytes(ByteString byteString) {
        AbstractMessageLite.checkByteStringIsUtf8(byteString);
        this.toDate_ = byteString.toStringUtf8();
        this.bitField0_ |= 4;
    }

    @Override
    public final Object dynamicMethod(MethodToInvoke methodToInvoke, Object obj, Object obj2) {
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new PromotionRule();
            case NEW_BUILDER:
                return new PromotionRuleBuilder((BuilderMarker) null);
            case BUILD_MESSAGE_INFO:
                Object[] objArr = {"bitField0_", "minimumCartAmount_", "fromDate_", "toDate_", "nextDate_"};
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\0\u0004\0\u0001\u0001\u0004\u0004\0\0\0\u0001\u1208\0\u0002\u1208\u0001\u0003\u1208\u0002\u0004\u1208\u0003", objArr);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<PromotionRule> parser = PARSER;
                if (parser == null) {
                    synchronized (PromotionRule.class) {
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

    public final String getFromDate() {
        return this.fromDate_;
    }

    public final ByteString getFromDateBytes() {
        return ByteString.copyFromUtf8(this.fromDate_);
    }

    public final String getMinimumCartAmount() {
        return this.minimumCartAmount_;
    }

    public final ByteString getMinimumCartAmountBytes() {
        return ByteString.copyFromUtf8(this.minimumCartAmount_);
    }

    public final String getNextDate() {
        return this.nextDate_;
    }

    public final ByteString getNextDateBytes() {
        return ByteString.copyFromUtf8(this.nextDate_);
    }

    public final String getToDate() {
        return this.toDate_;
    }

    public final ByteString getToDateBytes() {
        return ByteString.copyFromUtf8(this.toDate_);
    }

    public final boolean hasFromDate() {
        return (this.bitField0_ & 2) != 0;
    }

    public final boolean hasMinimumCartAmount() {
        return (this.bitField0_ & 1) != 0;
    }

    public final boolean hasNextDate() {
        return (this.bitField0_ & 8) != 0;
    }

    public final boolean hasToDate() {
        return (this.bitField0_ & 4) != 0;
    }

    public static PromotionRule parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        PromotionRule defaultInstance = DEFAULT_INSTANCE;
        return GeneratedMessageLite.parseDelimitedFrom(defaultInstance, inputStream, extensionRegistryLite);
    }

    public static Parser<PromotionRule> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    public static PromotionRule parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        PromotionRule defaultInstance = DEFAULT_INSTANCE;
        return GeneratedMessageLite.parseFrom(defaultInstance, byteBuffer);
    }

    public static PromotionRule parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        PromotionRule defaultInstance = DEFAULT_INSTANCE;
        return GeneratedMessageLite.parseFrom(defaultInstance, byteBuffer, extensionRegistryLite);
    }

    public static PromotionRule parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        PromotionRule defaultInstance = DEFAULT_INSTANCE;
        return GeneratedMessageLite.parseFrom(defaultInstance, byteString);
    }

    public static PromotionRule parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        PromotionRule defaultInstance = DEFAULT_INSTANCE;
        return GeneratedMessageLite.parseFrom(defaultInstance, byteString, extensionRegistryLite);
    }

    public static PromotionRule parseFrom(byte[] bArr) throws InvalidProtocolBufferException {
        PromotionRule defaultInstance = DEFAULT_INSTANCE;
        return GeneratedMessageLite.parseFrom(defaultInstance, bArr);
    }

    public static PromotionRule parseFrom(byte[] bArr, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        PromotionRule defaultInstance = DEFAULT_INSTANCE;
        return GeneratedMessageLite.parseFrom(defaultInstance, bArr, extensionRegistryLite);
    }

    public static PromotionRule parseFrom(InputStream inputStream) throws IOException {
        PromotionRule defaultInstance = DEFAULT_INSTANCE;
        return GeneratedMessageLite.parseFrom(defaultInstance, inputStream);
    }

    public static PromotionRule parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        PromotionRule defaultInstance = DEFAULT_INSTANCE;
        return GeneratedMessageLite.parseFrom(defaultInstance, inputStream, extensionRegistryLite);
    }

    public static PromotionRule parseFrom(CodedInputStream codedInputStream) throws IOException {
        PromotionRule defaultInstance = DEFAULT_INSTANCE;
        return GeneratedMessageLite.parseFrom(defaultInstance, codedInputStream);
    }

    public static PromotionRule parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        PromotionRule defaultInstance = DEFAULT_INSTANCE;
        return GeneratedMessageLite.parseFrom(defaultInstance, codedInputStream, extensionRegistryLite);
    }
}
