package unnamed;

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

public final class TransferProgress extends
        GeneratedMessageLite<TransferProgress, TransferProgress.Builder> implements
        MessageLiteOrBuilder {
    private int bitField0_;
    public static final int CANCELED_FIELD_NUMBER = 4;
    private OrdersStatsCanceledProto canceled_;
    public static final int DELIVERED_FIELD_NUMBER = 2;
    private OrdersStatsDeliveredProto delivered_;
    public static final int INPROGRESS_FIELD_NUMBER = 3;
    private OrdersStatsInProgressProto inProgress_;
    public static final int TOTAL_FIELD_NUMBER = 1;
    private int total_;
    private static final TransferProgress DEFAULT_INSTANCE = new TransferProgress();

    public static void setCanceledOn(TransferProgress message,
            OrdersStatsCanceledProto ordersStatsCanceledProto) {
        message.setCanceled(ordersStatsCanceledProto);
    }

    public static void setDeliveredOn(TransferProgress message,
            OrdersStatsDeliveredProto ordersStatsDeliveredProto) {
        message.setDelivered(ordersStatsDeliveredProto);
    }

    public static void setInProgressOn(TransferProgress message,
            OrdersStatsInProgressProto ordersStatsInProgressProto) {
        message.setInProgress(ordersStatsInProgressProto);
    }

    public static void setTotalOn(TransferProgress message, int i) {
        message.setTotal(i);
    }

    public static TransferProgress defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private void clearCanceled() {
        this.canceled_ = null;
        this.bitField0_ &= -9;
    }

    private void clearDelivered() {
        this.delivered_ = null;
        this.bitField0_ &= -3;
    }

    private void clearInProgress() {
        this.inProgress_ = null;
        this.bitField0_ &= -5;
    }

    private void clearTotal() {
        this.bitField0_ &= -2;
        this.total_ = 0;
    }

    public static final class Builder extends
            GeneratedMessageLite.Builder<TransferProgress, TransferProgress.Builder> implements
            MessageLiteOrBuilder {
        public Builder() {
            super(TransferProgress.defaultInstance());
        }

        public Builder(BuilderMarker access) {
            this();
        }

        public Builder setTotal(int i) {
            copyOnWrite();
            setTotalOn(this.instance, i);
            return this;
        }

        public Builder setInProgress(OrdersStatsInProgressProto ordersStatsInProgressProto) {
            copyOnWrite();
            setInProgressOn(this.instance, ordersStatsInProgressProto);
            return this;
        }

        public Builder setCanceled(OrdersStatsCanceledProto ordersStatsCanceledProto) {
            copyOnWrite();
            setCanceledOn(this.instance, ordersStatsCanceledProto);
            return this;
        }

        public Builder setDelivered(OrdersStatsDeliveredProto ordersStatsDeliveredProto) {
            copyOnWrite();
            setDeliveredOn(this.instance, ordersStatsDeliveredProto);
            return this;
        }
    }

    static {
        GeneratedMessageLite.registerDefaultInstance(TransferProgress.class,
                DEFAULT_INSTANCE);
    }

    private TransferProgress() {
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(TransferProgress prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static TransferProgress parseDelimitedFrom(InputStream input) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static TransferProgress parseDelimitedFrom(InputStream input,
            ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static TransferProgress parseFrom(ByteBuffer data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static TransferProgress parseFrom(ByteBuffer data,
            ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static TransferProgress parseFrom(ByteString data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static TransferProgress parseFrom(ByteString data,
            ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static TransferProgress parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static TransferProgress parseFrom(byte[] data,
            ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static TransferProgress parseFrom(InputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static TransferProgress parseFrom(InputStream input,
            ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static TransferProgress parseFrom(CodedInputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static TransferProgress parseFrom(CodedInputStream input,
            ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    private void setCanceled(
            OrdersStatsCanceledProto ordersStatsCanceledProto) {
        ordersStatsCanceledProto.getClass();
        this.canceled_ = ordersStatsCanceledProto;
        this.bitField0_ |= 8;
    }

    public OrdersStatsCanceledProto getCanceled() {
        OrdersStatsCanceledProto ordersStatsCanceledProto = this.canceled_;
        if (ordersStatsCanceledProto == null) {
            return OrdersStatsCanceledProto.getDefaultInstance();
        }
        return ordersStatsCanceledProto;
    }

    private void mergeCanceled(
            OrdersStatsCanceledProto ordersStatsCanceledProto) {
        ordersStatsCanceledProto.getClass();
        OrdersStatsCanceledProto ordersStatsCanceledProto2 = this.canceled_;
        if (ordersStatsCanceledProto2 == null || ordersStatsCanceledProto2
                == OrdersStatsCanceledProto.getDefaultInstance()) {
            this.canceled_ = ordersStatsCanceledProto;
        } else {
            this.canceled_ = OrdersStatsCanceledProto.newBuilder(
                    this.canceled_).mergeFrom(ordersStatsCanceledProto).buildPartial();
        }
        this.bitField0_ |= 8;
    }

    public boolean hasCanceled() {
        return (this.bitField0_ & 8) != 0;
    }

    private void setDelivered(
            OrdersStatsDeliveredProto ordersStatsDeliveredProto) {
        ordersStatsDeliveredProto.getClass();
        this.delivered_ = ordersStatsDeliveredProto;
        this.bitField0_ |= 2;
    }

    public OrdersStatsDeliveredProto getDelivered() {
        OrdersStatsDeliveredProto ordersStatsDeliveredProto = this.delivered_;
        if (ordersStatsDeliveredProto == null) {
            return OrdersStatsDeliveredProto.getDefaultInstance();
        }
        return ordersStatsDeliveredProto;
    }

    private void mergeDelivered(
            OrdersStatsDeliveredProto ordersStatsDeliveredProto) {
        ordersStatsDeliveredProto.getClass();
        OrdersStatsDeliveredProto ordersStatsDeliveredProto2 = this.delivered_;
        if (ordersStatsDeliveredProto2 == null || ordersStatsDeliveredProto2
                == OrdersStatsDeliveredProto.getDefaultInstance()) {
            this.delivered_ = ordersStatsDeliveredProto;
        } else {
            this.delivered_ = OrdersStatsDeliveredProto.newBuilder(
                    this.delivered_).mergeFrom(ordersStatsDeliveredProto).buildPartial();
        }
        this.bitField0_ |= 2;
    }

    public boolean hasDelivered() {
        return (this.bitField0_ & 2) != 0;
    }

    private void setInProgress(
            OrdersStatsInProgressProto ordersStatsInProgressProto) {
        ordersStatsInProgressProto.getClass();
        this.inProgress_ = ordersStatsInProgressProto;
        this.bitField0_ |= 4;
    }

    public OrdersStatsInProgressProto getInProgress() {
        OrdersStatsInProgressProto ordersStatsInProgressProto = this.inProgress_;
        if (ordersStatsInProgressProto == null) {
            return OrdersStatsInProgressProto.getDefaultInstance();
        }
        return ordersStatsInProgressProto;
    }

    private void mergeInProgress(
            OrdersStatsInProgressProto ordersStatsInProgressProto) {
        ordersStatsInProgressProto.getClass();
        OrdersStatsInProgressProto ordersStatsInProgressProto2 = this.inProgress_;
        if (ordersStatsInProgressProto2 == null || ordersStatsInProgressProto2
                == OrdersStatsInProgressProto.getDefaultInstance()) {
            this.inProgress_ = ordersStatsInProgressProto;
        } else {
            this.inProgress_ = OrdersStatsInProgressProto.newBuilder(
                    this.inProgress_).mergeFrom(ordersStatsInProgressProto).buildPartial();
        }
        this.bitField0_ |= 4;
    }

    public boolean hasInProgress() {
        return (this.bitField0_ & 4) != 0;
    }

    private void setTotal(int i) {
        this.bitField0_ |= 1;
        this.total_ = i;
    }

    public int getTotal() {
        return this.total_;
    }

    public boolean hasTotal() {
        return (this.bitField0_ & 1) != 0;
    }

    @Override
    public final Object dynamicMethod(
            GeneratedMessageLite.MethodToInvoke methodToInvoke,
            Object obj,
            Object obj2) {
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new TransferProgress();
            case NEW_BUILDER:
                return new Builder(null);
            case BUILD_MESSAGE_INFO:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE,
                        "\0\u0004\0\u0001\u0001\u0004\u0004\0\0\0\u0001\u1004\0\u0002\u1009\u0001\u0003\u1009\u0002\u0004\u1009\u0003",
                        new Object[]{"bitField0_", "total_", "delivered_", "inProgress_",
                                "canceled_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER: {
                // Lazily created, shared parser
                Parser<TransferProgress> parser = PARSER;
                if (parser == null) {
                    synchronized (TransferProgress.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(
                                    DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            }
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            default:
                throw null;
        }
    }

    public static TransferProgress getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static volatile Parser<TransferProgress> PARSER;

    public static Parser<TransferProgress> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
