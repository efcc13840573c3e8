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

public final class LoyaltyProgram extends GeneratedMessageLite<LoyaltyProgram, LoyaltyProgram.Builder> implements MessageLiteOrBuilder {
    private int bitField0_;
    public static final int CURRENT_FIELD_NUMBER = 1;
    private CurrentStatusMessage current_;
    public static final int GAINHISTORY_FIELD_NUMBER = 2;
    private Internal.ProtobufList<GainRecord> gainHistory_ = emptyProtobufList();
    private static volatile Parser<LoyaltyProgram> PARSER;
    private static final LoyaltyProgram DEFAULT_INSTANCE = new LoyaltyProgram();

    static {
        GeneratedMessageLite.registerDefaultInstance(LoyaltyProgram.class, DEFAULT_INSTANCE);
    }

    private LoyaltyProgram() {
    }

    public static void addAllGainHistory2(LoyaltyProgram instance, Iterable values) {
        instance.addAllGainHistory(values);
    }

    public static void setCurrent2(LoyaltyProgram instance, CurrentStatusMessage value) {
        instance.setCurrent(value);
    }

    @Override
    public final Object dynamicMethod(MethodToInvoke methodToInvoke, Object arg0, Object arg1) {
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new LoyaltyProgram();
            case NEW_BUILDER:
                return new Builder(null);
            case BUILD_MESSAGE_INFO:
                Object[] objects = new Object[]{"bitField0_", "current_", "gainHistory_", GainRecord.class};
                return newMessageInfo(DEFAULT_INSTANCE,
                        "\u0000\u0002\u0000\u0001\u0001\u0002\u0002\u0000\u0001\u0000\u0001\u1009\u0000\u0002" +
              "\u001b", objects);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<LoyaltyProgram> parser = PARSER;
                if (parser == null) {
                    synchronized (LoyaltyProgram.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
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

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static LoyaltyProgram defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static LoyaltyProgram parseDelimitedFrom(InputStream input) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static LoyaltyProgram parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static LoyaltyProgram parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static LoyaltyProgram parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static LoyaltyProgram parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static LoyaltyProgram parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static LoyaltyProgram parseFrom(byte[] byteArray) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteArray);
    }

    public static LoyaltyProgram parseFrom(byte[] byteArray, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteArray, extensionRegistry);
    }

    public static LoyaltyProgram parseFrom(InputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static LoyaltyProgram parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static LoyaltyProgram parseFrom(CodedInputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static LoyaltyProgram parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder(LoyaltyProgram prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static Parser<LoyaltyProgram> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    public java.util.List<? extends GainRecordOrBuilder> getGainHistoryOrBuilderList() {
        return this.gainHistory_;
    }

    public static LoyaltyProgram getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static final class Builder extends GeneratedMessageLite.Builder<LoyaltyProgram, Builder> implements MessageLiteOrBuilder {
        public Builder addAllGainHistory(Iterable<? extends GainRecord> values) {
            copyOnWrite();
            LoyaltyProgram.addAllGainHistory2(this.instance, values);
            return this;
        }

        public Builder setCurrent(CurrentStatusMessage value) {
            copyOnWrite();
            LoyaltyProgram.setCurrent2(this.instance, value);
            return this;
        }

        public Builder(BuilderMarker marker) {
            this();
        }

        public Builder() {
            super(LoyaltyProgram.defaultInstance());
        }
    }

    private void setCurrent(CurrentStatusMessage value) {
        value.getClass();
        this.current_ = value;
        this.bitField0_ |= 1;
    }

    public int getGainHistoryCount() {
        return this.gainHistory_.size();
    }

    public CurrentStatusMessage getCurrent() {
        CurrentStatusMessage current = this.current_;
        return current == null ? CurrentStatusMessage.getDefaultInstance() : current;
    }

    public GainRecord getGainHistory(int index) {
        return this.gainHistory_.get(index);
    }

    public java.util.List<GainRecord> getGainHistoryList() {
        return this.gainHistory_;
    }

    private void clearCurrent() {
        this.current_ = null;
        this.bitField0_ &= 0xFFFFFFFE;
    }

    private void addAllGainHistory(Iterable<? extends GainRecord> values) {
        ensureGainHistoryIsMutable();
        AbstractMessageLite.addAll((Iterable) values, this.gainHistory_);
    }

    private void addGainHistory(GainRecord value) {
        value.getClass();
        ensureGainHistoryIsMutable();
        this.gainHistory_.add(value);
    }

    private void ensureGainHistoryIsMutable() {
        Internal.ProtobufList<GainRecord> tmp = this.gainHistory_;
        if (!tmp.isModifiable()) {
            this.gainHistory_ = GeneratedMessageLite.mutableCopy(tmp);
        }
    }

    private void clearGainHistory() {
        this.gainHistory_ = emptyProtobufList();
    }

    public boolean hasCurrent() {
        return (this.bitField0_ & 1) != 0;
    }

    private void addGainHistory(int index, GainRecord value) {
        value.getClass();
        ensureGainHistoryIsMutable();
        this.gainHistory_.add(index, value);
    }

    public GainRecordOrBuilder getGainHistoryOrBuilder(int index) {
        return (GainRecordOrBuilder) this.gainHistory_.get(index);
    }

    private void mergeCurrent(CurrentStatusMessage value) {
        value.getClass();
        CurrentStatusMessage current = this.current_;
        if (current == null || current == CurrentStatusMessage.getDefaultInstance()) {
            this.current_ = value;
        } else {
            this.current_ = CurrentStatusMessage.newBuilder(this.current_).mergeFrom(value).buildPartial();
        }
        this.bitField0_ |= 1;
    }

    private void removeGainHistory(int index) {
        ensureGainHistoryIsMutable();
        this.gainHistory_.remove(index);
    }

    private void setGainHistory(int index, GainRecord value) {
        value.getClass();
        ensureGainHistoryIsMutable();
        this.gainHistory_.set(index, value);
    }
}
