/*
 * Builds a version string from name/value pairs. The set given at construction is joined once into
 * baseVersion, while the pairs held by the ListenerRegistry singleton are joined again on every
 * getVersionInfo call, so later registry changes show up. access$700 builds an instance from a
 * container and that registry.
 */
package unnamed;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.Dependency;

import java.util.Iterator;
import java.util.Set;

public class LibraryVersionProvider implements VersionInfoProvider {
    private final String baseVersion;
    private final ListenerRegistry extraProvider;

    LibraryVersionProvider(Set<NameValue> nameValues, ListenerRegistry registry) {
        this.baseVersion = joinVersions(nameValues);
        this.extraProvider = registry;
    }

    public static Component<VersionInfoProvider> component() {
        Component.Builder builder = Component.a(VersionInfoProvider.class);
        builder.add(Dependency.h(NameValue.class));
        builder.f(LibraryVersionProviderFactory.instance());
        return builder.d();
    }

    static VersionInfoProvider access$700(ComponentContainer container) {
        return new LibraryVersionProvider(container.b(NameValue.class), ListenerRegistry.getInstance());
    }

    /**
     * Joins pairs in set iteration order as name/value, separated by single spaces. For example,
     * (a,1) and (b,2) give "a/1 b/2"; an empty set gives "".
     */
    private static String joinVersions(Set<NameValue> versions) {
        StringBuilder sb = new StringBuilder();
        Iterator<NameValue> iterator = versions.iterator();
        while (iterator.hasNext()) {
            NameValue vi = iterator.next();
            sb.append(vi.getName());
            sb.append('/');
            sb.append(vi.getValue());
            if (iterator.hasNext()) {
                sb.append(' ');
            }
        }
        return sb.toString();
    }

    @Override
    public String getVersionInfo() {
        // With no registry pairs, the base string is returned unchanged. Otherwise a space joins
        // the two parts, so an empty base yields a leading space.
        if (this.extraProvider.getListeners().isEmpty()) {
            return this.baseVersion;
        }
        return this.baseVersion + ' ' + joinVersions(this.extraProvider.getListeners());
    }
}
