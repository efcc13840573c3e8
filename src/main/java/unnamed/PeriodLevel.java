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

public final class PeriodLevel extends GeneratedMessageLite<PeriodLevel, PeriodLevel.Builder> implements MessageLiteOrBuilder
{
    public static final int CURRENTLEVEL_FIELD_NUMBER = 1;
    private static final PeriodLevel DEFAULT_INSTANCE = new PeriodLevel();
    public static final int PERIODID_FIELD_NUMBER = 2;
    private static volatile Parser<PeriodLevel> PARSER;
    private int bitField0_;
    private int currentLevel_;
    private String periodId_;

    static
    {
        GeneratedMessageLite.registerDefaultInstance(PeriodLevel.class, DEFAULT_INSTANCE);
    }

    private PeriodLevel()
    {
        periodId_ = "";
    }

    public static PeriodLevel defaultInstance()
    {
        return DEFAULT_INSTANCE;
    }

    private void clearCurrentLevel()
    {
        bitField0_ = bitField0_ & -2;
        currentLevel_ = 0;
    }

    private void clearPeriodId()
    {
        bitField0_ = bitField0_ & -3;
        periodId_ = getDefaultInstance().getPeriodId();
    }

    public static PeriodLevel getDefaultInstance()
    {
        return DEFAULT_INSTANCE;
    }

    public static Parser<PeriodLevel> parser()
    {
        return DEFAULT_INSTANCE.getParserForType();
    }

    public static Builder newBuilder()
    {
        return (Builder)DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(PeriodLevel build)
    {
        return DEFAULT_INSTANCE.createBuilder(build);
    }

    public static PeriodLevel parseDelimitedFrom(InputStream in) throws IOException
    {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, in);
    }

    public static PeriodLevel parseDelimitedFrom(InputStream in, ExtensionRegistryLite extensionRegistry)
            throws IOException
    {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, in, extensionRegistry);
    }

    public static PeriodLevel parseFrom(ByteBuffer data) throws InvalidProtocolBufferException
    {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static PeriodLevel parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException
    {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static PeriodLevel parseFrom(ByteString data) throws InvalidProtocolBufferException
    {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static PeriodLevel parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException
    {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static PeriodLevel parseFrom(CodedInputStream input) throws IOException
    {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static PeriodLevel parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws IOException
    {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static PeriodLevel parseFrom(InputStream in) throws IOException
    {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, in);
    }

    public static PeriodLevel parseFrom(InputStream in, ExtensionRegistryLite extensionRegistry)
            throws IOException
    {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, in, extensionRegistry);
    }

    public static PeriodLevel parseFrom(byte[] data) throws InvalidProtocolBufferException
    {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static PeriodLevel parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException
    {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    private void setCurrentLevel(int value)
    {
        bitField0_ = bitField0_ | 1;
        currentLevel_ = value;
    }

    private void setPeriodId(String value)
    {
        value.getClass();
        bitField0_ = bitField0_ | 2;
        periodId_ = value;
    }

    private void setPeriodIdBytes(ByteString value)
    {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        periodId_ = value.toStringUtf8();
        bitField0_ = bitField0_ | 2;
    }

    @Override
    public final Object dynamicMethod(MethodToInvoke method, Object arg1, Object arg2)
    {
        switch (method)
        {
            case GET_MEMOIZED_IS_INITIALIZED:
                return Byte.valueOf((byte)1);
            case BUILD_MESSAGE_INFO:
                Object[] objectArray = new Object[] {"bitField0_", "currentLevel_", "periodId_"};
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE,
                    "\u0000\u0002\u0000\u0001\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u1004\u0000\u0002" +
              "\u1208\u0001", objectArray);
            case NEW_MUTABLE_INSTANCE:
                return new PeriodLevel();
            case NEW_BUILDER:
                return new Builder(null);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<PeriodLevel> parser = PARSER;
                if (parser == null)
                    synchronized (PeriodLevel.class)
                    {
                        parser = PARSER;
                        if (parser == null)
                        {
                            parser = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                return parser;
            default:
                break;
        }

        throw null;
    }

    public int getCurrentLevel()
    {
        return currentLevel_;
    }

    public String getPeriodId()
    {
        return periodId_;
    }

    public ByteString getPeriodIdBytes()
    {
        return ByteString.copyFromUtf8(periodId_);
    }

    public boolean hasCurrentLevel()
    {
        return (bitField0_ & 1) != 0;
    }

    public boolean hasPeriodId()
    {
        return (bitField0_ & 2) != 0;
    }

    public static final class Builder extends GeneratedMessageLite.Builder<PeriodLevel, Builder> implements MessageLiteOrBuilder
    {
        public Builder(BuilderMarker access)
        {
            this();
        }

        public Builder()
        {
            super(PeriodLevel.defaultInstance());
        }

        public Builder setCurrentLevel(int value)
        {
            copyOnWrite();
            instance.setCurrentLevel(value);
            return this;
        }

        public Builder setPeriodId(String value)
        {
            copyOnWrite();
            instance.setPeriodId(value);
            return this;
        }
    }
}
