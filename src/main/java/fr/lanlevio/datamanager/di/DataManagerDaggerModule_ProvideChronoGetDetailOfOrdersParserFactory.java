/*
 * Supplies the Parser<Map<Order, List<OrderProduct>>> that the module binds: get() chains through
 * provideInstance and the proxy to provideChronoGetDetailOfOrdersParser, whose result is checked
 * for null. Each call yields a new ChronoGetDetailOfOrdersParser.
 */
package fr.lanlevio.datamanager.di;

import com.lanlevio.edrive.manager.Parser;
import com.lanlevio.edrive.manager.orders.Order;
import com.lanlevio.edrive.manager.orders.OrderProduct;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;
import java.util.Map;

public final class DataManagerDaggerModule_ProvideChronoGetDetailOfOrdersParserFactory
        
        implements Factory<Parser<Map<Order, List<OrderProduct>>>> {
    private final DataManagerDaggerModule module;

    public DataManagerDaggerModule_ProvideChronoGetDetailOfOrdersParserFactory(
            DataManagerDaggerModule module) {
        this.module = module;
    }

    @Override
    public Parser<Map<Order, List<OrderProduct>>> get() {
        return provideInstance(module);
    }

    public static Parser<Map<Order, List<OrderProduct>>> provideInstance(DataManagerDaggerModule module) {
        return proxyProvideChronoGetDetailOfOrdersParser(module);
    }

    public static DataManagerDaggerModule_ProvideChronoGetDetailOfOrdersParserFactory create(
            DataManagerDaggerModule module) {
        return new DataManagerDaggerModule_ProvideChronoGetDetailOfOrdersParserFactory(module);
    }

    public static Parser<Map<Order, List<OrderProduct>>> proxyProvideChronoGetDetailOfOrdersParser(
            DataManagerDaggerModule module) {
        // A null from the module stops here with a NullPointerException and never reaches the
        // parser's consumer.
        return Preconditions.checkNotNull(
                module.provideChronoGetDetailOfOrdersParser(),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
