package app.instruction2;

import static org.junit.Assert.assertEquals;

import app.factory.Pair2;

import com.pririrex.minimed.data.repository.KeyedRepository;
import com.pririrex.minimed.data.repository.RepositoryEvent;
import com.pririrex.minimed.data.repository.TypedRepository;
import com.pririrex.minimed.data.syvador.model.LanguageInstruction;
import com.pririrex.minimed.data.syvador.model.UserAvailableInstruction;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Maybe;
import io.reactivex.Single;

import java.util.Arrays;
import java.util.List;

import kotlin.Pair;

import org.junit.Test;

/**
 * The instruction languages the instruction screen offers: the stored ones, the language the user
 * chose first.
 */
public class ShellUserInstructionManagerTest {

    @Test
    public void chosenLanguageIsOfferedFirst() {
        UserAvailableInstruction stored = new UserAvailableInstruction("DE", Arrays.asList(
                new Pair<>("en", new LanguageInstruction("100", "English")),
                new Pair<>("de", new LanguageInstruction("200", "Deutsch")),
                new Pair<>("fr", new LanguageInstruction("300", "Francais"))));
        DefaultUserInstructionManager manager = new DefaultUserInstructionManager(null, null,
                new OneValueKeyedRepository("KEY_USER_INSTRUCTION_LANGUAGE", "de"), new OneValueTypedRepository(stored));

        List<Pair2<String, String>> languages = manager.getAvailableInstructions().blockingGet();

        assertEquals(Arrays.asList("de", "en", "fr"), Arrays.asList(languages.get(0).getFirst(),
                languages.get(1).getFirst(), languages.get(2).getFirst()));
        assertEquals("Deutsch", languages.get(0).getSecond());
    }

    private static final class OneValueTypedRepository implements TypedRepository {
        private final Object value;

        OneValueTypedRepository(Object value) {
            this.value = value;
        }

        @Override
        public <T> Maybe<T> get(Class<T> type) {
            return type.isInstance(value) ? Maybe.just(type.cast(value)) : Maybe.empty();
        }

        @Override
        public <T> Single<T> add(T object) {
            throw new UnsupportedOperationException();
        }

        @Override
        public Completable delete(Class<?> type) {
            throw new UnsupportedOperationException();
        }

        @Override
        public <T> Flowable<RepositoryEvent<T>> listen(Class<T> type) {
            throw new UnsupportedOperationException();
        }
    }

    private static final class OneValueKeyedRepository implements KeyedRepository {
        private final String key;
        private final Object value;

        OneValueKeyedRepository(String key, Object value) {
            this.key = key;
            this.value = value;
        }

        @Override
        public <T> Maybe<T> get(String key, Class<T> type) {
            return this.key.equals(key) ? Maybe.just(type.cast(value)) : Maybe.empty();
        }

        @Override
        public <T> Single<T> add(String key, T object) {
            throw new UnsupportedOperationException();
        }

        @Override
        public Completable delete(String key) {
            throw new UnsupportedOperationException();
        }

        @Override
        public <T> Flowable<RepositoryEvent<T>> listen(String key, Class<T> type) {
            throw new UnsupportedOperationException();
        }
    }
}
