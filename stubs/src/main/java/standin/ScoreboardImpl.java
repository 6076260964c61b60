// Stand-in (stubs/) for a scoreboard: objectives with scores, display slots, and teams with prefixes.
package standin;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Objective;
import org.bukkit.scoreboard.Score;
import org.bukkit.scoreboard.Scoreboard;
import org.bukkit.scoreboard.Team;

/**
 * Keeps objectives by name, the objective in each display slot, and teams in the order first
 * registered, which decides whose prefix sidebar() uses when an entry is in several. Registering a
 * name again replaces the old objective or team, where Bukkit throws IllegalArgumentException; the
 * criteria is ignored.
 */
public class ScoreboardImpl implements Scoreboard {

	private final Map<String, ObjectiveImpl> objectives = new HashMap<>();
	private final Map<DisplaySlot, ObjectiveImpl> slots = new EnumMap<>(DisplaySlot.class);
	private final Map<String, TeamImpl> teams = new LinkedHashMap<>();

	@Override
	public Objective registerNewObjective(String name, String criteria) {
		ObjectiveImpl objective = new ObjectiveImpl(name);
		objectives.put(name, objective);
		return objective;
	}

	@Override
	public Objective getObjective(String name) {
		return objectives.get(name);
	}

	@Override
	public Objective getObjective(DisplaySlot slot) {
		return slots.get(slot);
	}

	@Override
	public void clearSlot(DisplaySlot slot) {
		slots.remove(slot);
	}

	@Override
	public Team registerNewTeam(String name) {
		TeamImpl team = new TeamImpl();
		teams.put(name, team);
		return team;
	}

	@Override
	public Team getTeam(String name) {
		return teams.get(name);
	}

	/** The sidebar as a client shows it: the title, then each entry after its team's prefix, highest score first. */
	List<String> sidebar() {
		List<String> lines = new ArrayList<>();
		ObjectiveImpl objective = slots.get(DisplaySlot.SIDEBAR);
		if (objective != null) {
			lines.add(objective.displayName);
			objective.scores.entrySet().stream().sorted((a, b) -> b.getValue() - a.getValue()).forEach(score -> {
				String prefix = teams.values().stream().filter(team -> team.entries.contains(score.getKey())).map(team -> team.prefix).findFirst().orElse("");
				lines.add(prefix + score.getKey());
			});
		}
		return lines;
	}

	private class ObjectiveImpl implements Objective {

		private final String name;
		private String displayName;
		private final Map<String, Integer> scores = new LinkedHashMap<>();

		ObjectiveImpl(String name) {
			this.name = name;
			displayName = name;
		}

		@Override
		public String getName() {
			return name;
		}

		@Override
		public void setDisplayName(String displayName) {
			this.displayName = displayName;
		}

		@Override
		public void setDisplaySlot(DisplaySlot slot) {
			slots.put(slot, this);
		}

		@Override
		public Score getScore(String entry) {
			return score -> scores.put(entry, score);
		}
	}

	private static class TeamImpl implements Team {

		private String prefix = "";
		private final Set<String> entries = new LinkedHashSet<>();

		@Override
		public void addEntry(String entry) {
			entries.add(entry);
		}

		@Override
		public void setPrefix(String prefix) {
			this.prefix = prefix;
		}
	}
}
