// Stand-in for Forge's DeferredRegister (host stand-in): register(bus) makes every entry and puts it
// in the registry, as Forge does when the mod bus fires its registry event.
package net.minecraftforge.registries;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.eventbus.api.IEventBus;

public class DeferredRegister<T> {

    private final ForgeRegistry<T> registry;
    private final String modId;
    private final List<Runnable> entries = new ArrayList<>();

    private DeferredRegister(ForgeRegistry<T> registry, String modId) {
        this.registry = registry;
        this.modId = modId;
    }

    public static <T> DeferredRegister<T> create(ForgeRegistry<T> registry, String modId) {
        return new DeferredRegister<>(registry, modId);
    }

    public <I extends T> RegistryObject<I> register(String name, Supplier<? extends I> supplier) {
        RegistryObject<I> object = new RegistryObject<>();
        // An entry added after register(bus) never runs here, while Forge throws at once.
        entries.add(() -> {
            object.value = supplier.get();
            registry.register(new ResourceLocation(modId, name), object.value);
        });
        return object;
    }

    public void register(IEventBus bus) {
        entries.forEach(Runnable::run);
    }
}
